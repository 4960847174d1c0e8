package com.obrinia.appetized

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.obrinia.appetized.databinding.ActivityMainBinding

/**
 * The app's only activity. Its layout hosts the navigation graph; every screen is a fragment with
 * its own toolbar.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
    }
}
