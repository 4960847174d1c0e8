package com.obrinia.appetized

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.database.RecipeManagerDatabaseDao
import com.obrinia.appetized.database.asDirectionEntity
import com.obrinia.appetized.database.asDomainModelRecipe
import com.obrinia.appetized.database.asIngredientEntity
import com.obrinia.appetized.database.asRecipeEntity
import com.obrinia.appetized.database.asRecipeImageEntity
import com.obrinia.appetized.recipe.Recipe
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.concurrent.thread

/**
 * What every test needs: the app started as a user starts it, its own database, and a way to let
 * the main thread and Room's background work run until the screen shows what is expected.
 */
object AppHarness {

    fun launch(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return controller
    }

    /** The app keeps one database for the process; each test starts from an empty one. */
    fun resetDatabase() {
        val field = RecipeManagerDatabase::class.java.getDeclaredField("INSTANCE")
        field.isAccessible = true
        (field.get(null) as RecipeManagerDatabase?)?.close()
        field.set(null, null)
    }

    val dao: RecipeManagerDatabaseDao
        get() = RecipeManagerDatabase.getInstance(RuntimeEnvironment.getApplication()).databaseDao

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    fun <T> background(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    fun store(recipe: Recipe): Long = background {
        dao.insertRecipeAndDirectionsAndIngredientsAndImages(
            recipe.asRecipeEntity(),
            recipe.directions.asDirectionEntity(recipe.id),
            recipe.ingredients.asIngredientEntity(recipe.id),
            recipe.images.asRecipeImageEntity(recipe.id)
        )
    }

    fun load(recipeId: Long): Recipe? = background {
        dao.getRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(recipeId)?.asDomainModelRecipe()
    }

    /** Runs the main looper, with its clock, until the condition holds. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The data bindings shown in the screen's fragment views that observe through an owner. */
    fun observingBindings(root: View): List<ViewDataBinding> {
        val out = mutableListOf<ViewDataBinding>()
        fun walk(v: View) {
            DataBindingUtil.getBinding<ViewDataBinding>(v)?.takeIf { it.lifecycleOwner != null }?.let(out::add)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(find(root, R.id.nav_host_fragment))
        return out
    }

    /** Once a screen's views are gone, their bindings must no longer observe anything. */
    fun assertReleased(bindings: List<ViewDataBinding>) {
        check(bindings.isNotEmpty())
        val states = bindings.map { it.lifecycleOwner!!.lifecycle.currentState }
        if (states.any { it != Lifecycle.State.DESTROYED }) throw AssertionError("old bindings still observe: $states")
    }

    fun <T : View> find(root: View, id: Int): T =
        checkNotNull(root.findViewById<T>(id)) { "no view with id ${root.resources.getResourceEntryName(id)}" }
}
