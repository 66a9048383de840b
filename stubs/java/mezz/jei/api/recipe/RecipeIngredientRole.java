// Stand-in for JEI's RecipeIngredientRole (not the real enum): what a slot is for.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    /**
     * JEI's enum also has CATALYST and RENDER_ONLY; this stub has only these two.
     */
    INPUT, OUTPUT
}
