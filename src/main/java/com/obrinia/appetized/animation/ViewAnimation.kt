/*
 * Animation helpers for a view, each lasting 200 ms: rotateFab turns it to 135 or 0 degrees,
 * showIn slides it up by its own height while fading in, and showOut reverses that and then hides
 * it. initView sets up the hidden state that showOut ends in.
 */
package com.obrinia.appetized.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun rotateFab(v: View, rotate: Boolean): Boolean {

    v.animate().setDuration(200).setListener(object : AnimatorListenerAdapter() {
    }).rotation(if (rotate) 135f else 0f)

    return rotate
}

fun showIn(v: View) {

    v.visibility = View.VISIBLE
    v.alpha = 0f
    v.translationY = v.height.toFloat()

    v.animate().setDuration(200).translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {

            }).alpha(1F).start()
}

fun showOut(v: View) {

    v.alpha = 1f
    v.translationY = 0f

    v.animate().setDuration(200).translationY(v.height.toFloat())
            .setListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {

                    // The view is hidden only once the slide finishes, so the fade-out stays
                    // visible while it runs.
                    v.visibility = View.GONE
                    super.onAnimationEnd(animation)
                }

            }).alpha(0f).start()
}

fun initView(v: View) {
    v.visibility = View.GONE
    v.translationY = v.height.toFloat()
    v.alpha = 0f
}
