/*
 * Shows one recipe's ingredients as a tab page of the recipe screen. onCreateView inflates the
 * page, takes the RecipeViewModel held by the parent fragment, feeds its ingredients list to an
 * IngredientAdapter and shows or hides the empty text from its emptiness flag. Scrolls and resumes
 * are passed to the parent, which must be a FabBehavior, and newInstance builds the page with its
 * recipe id in the arguments.
 */
package com.obrinia.appetized.recipe.ingredients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.obrinia.appetized.R
import com.obrinia.appetized.databinding.FragmentRecipeIngredientsBinding
import com.obrinia.appetized.recipe.RecipeViewModel
import com.obrinia.appetized.recipe.RecipeViewModelFactory
import com.obrinia.appetized.utils.FabBehavior

/**
 * The Ingredients tab of the recipe screen. It shares the recipe screen's RecipeViewModel, as the
 * Overview tab does.
 */
class RecipeIngredientsFragment : Fragment() {

    private lateinit var binding: FragmentRecipeIngredientsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recipe_ingredients, container, false)

        val application = requireNotNull(this.activity).application
        val recipeId = arguments?.getLong(ARG_RECIPE_ID) ?: 0L
        // The factory and this id are used only if the parent's store holds no RecipeViewModel
        // yet; otherwise the existing one is returned as is. Without arguments the id falls back
        // to 0.
        val recipeViewModel = ViewModelProvider(
            requireParentFragment().viewModelStore,
            RecipeViewModelFactory(application, recipeId)
        ).get(RecipeViewModel::class.java)

        val adapter = IngredientAdapter()
        binding.recipeIngredientsList.adapter = adapter

        // Tied to the view's lifecycle, so a recreated view does not keep the old observer; a null
        // list is skipped.
        recipeViewModel.ingredientsList.observe(viewLifecycleOwner, Observer {
            it?.let { adapter.submitList(it) }
        })

        // Null means the recipe is not loaded yet, which leaves the empty text as it is.
        recipeViewModel.ingredientsListEmpty.observe(viewLifecycleOwner, Observer {
            it?.let { empty ->
                binding.recipeIngredientsEmptyText.visibility = if (empty) View.VISIBLE else View.GONE
            }
        })

        // Every scroll delta is forwarded to the parent; the cast throws if the parent is not a
        // FabBehavior.
        binding.recipeIngredientsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (parentFragment as FabBehavior).onScrolled(dx, dy)
            }
        })

        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as FabBehavior).showFab()
    }

    companion object {
        // The same key as the Overview tab's.
        private const val ARG_RECIPE_ID = "com.obrinia.recipemanager.recipe.RecipeScreenFragment.RECIPE_ID"

        @JvmStatic
        fun newInstance(recipeId: Long): Fragment {
            return RecipeIngredientsFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_RECIPE_ID, recipeId)
                }
            }
        }
    }
}
