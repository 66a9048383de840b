/*
 * Shows sorbet maker recipes in JEI on a 150x60 panel. setRecipe places the JEI slots: inputs in a
 * three-column grid of 18-pixel cells starting at (10,10), an optional container slot at (70,18)
 * and the output at (120,18). draw then paints slot backgrounds, required-count labels and an
 * animated arrow at those same coordinates. Because the grid formula appears in both methods,
 * changing it in only one makes the backgrounds and labels drift away from the slots.
 */
package net.sellalio.extravagantdelight.compat;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.entity.SorbetMakerBlockEntity;
import net.sellalio.extravagantdelight.recipe.SorbetMakerRecipe;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SorbetMakerCategory implements IRecipeCategory<SorbetMakerRecipe> {

    public static final ResourceLocation UID = new ResourceLocation("extravagantdelight", "sorbet_maker");
    /**
     * Pairs the category id with the recipe class; the plugin passes this same object to
     * addRecipes.
     */
    public static final RecipeType<SorbetMakerRecipe> JEI_TYPE = new RecipeType<>(UID, SorbetMakerRecipe.class);

    private final IDrawable icon;
    private final IDrawable arrow;
    private final IDrawable slotDrawable;

    public SorbetMakerCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.SORBET_MAKER.get()));
        // Arrow taken from the vanilla furnace texture.
        ResourceLocation furnaceTexture = new ResourceLocation("minecraft", "textures/gui/container/furnace.png");
        // Takes the 24x17 region at (176,14) of the furnace texture and animates it over
        // SorbetMakerBlockEntity.MAX_PROGRESS ticks, filling from the left; false leaves the fill
        // direction uninverted.
        this.arrow = guiHelper.drawableBuilder(furnaceTexture, 176, 14, 24, 17)
                .buildAnimated(SorbetMakerBlockEntity.MAX_PROGRESS, IDrawableAnimated.StartDirection.LEFT, false);
        // One drawable is reused for every slot background that draw paints.
        this.slotDrawable = guiHelper.getSlotDrawable();
    }

    @Override
    public RecipeType<SorbetMakerRecipe> getRecipeType() {
        return JEI_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.extravagantdelight.sorbet_maker");
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return 150;
    }

    @Override
    public int getHeight() {
        return 60;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SorbetMakerRecipe recipe, IFocusGroup focuses) {
        // --- Inputs in a 3-column grid, each stack shown with its required count ---
        NonNullList<SorbetMakerRecipe.CountedIngredient> countedIngredients = recipe.getCountedIngredients();
        // Each ingredient becomes one slot that holds every stack in ci.ingredient.m_43908_() with
        // ci.count applied, so JEI cycles through the alternatives while showing the amount
        // needed.
        for (int i = 0; i < countedIngredients.size(); i++) {
            SorbetMakerRecipe.CountedIngredient ci = countedIngredients.get(i);
            List<ItemStack> showStacks = new ArrayList<>();
            for (ItemStack base : ci.ingredient.m_43908_()) {
                ItemStack copy = base.m_41777_();
                copy.m_41764_(ci.count);
                showStacks.add(copy);
            }
            // Index i maps to column i % 3 and row i / 3, so i = 0 lands at (10,10) and i = 4 at
            // (28,28).
            int x = 10 + (i % 3) * 18;
            int y = 10 + (i / 3) * 18;
            builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                    .addItemStacks(showStacks);
        }

        // --- Container slot (if exists) ---
        if (!recipe.getContainer().m_43947_()) {
            // The container slot is added only when this check passes, but draw paints a
            // background at (70,18) whether or not the slot exists.
            builder.addSlot(RecipeIngredientRole.INPUT, 70, 18)
                    .addIngredients(recipe.getContainer());
        }

        // --- Output slot ---
        builder.addSlot(RecipeIngredientRole.OUTPUT, 120, 18)
                .addItemStack(recipe.m_8043_(null));
    }

    @Override
    public void draw(SorbetMakerRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Draw slot backgrounds for inputs (3-column grid)
        NonNullList<SorbetMakerRecipe.CountedIngredient> countedIngredients = recipe.getCountedIngredients();
        // Uses the same grid formula as setRecipe so each background sits under its slot.
        for (int i = 0; i < countedIngredients.size(); i++) {
            int x = 10 + (i % 3) * 18;
            int y = 10 + (i / 3) * 18;
            slotDrawable.draw(guiGraphics, x, y);

            int count = countedIngredients.get(i).count;
            // A count of 1 gets no label; only larger counts are written.
            if (count > 1) {
                String text = String.valueOf(count);
                // The text is measured so it can be right-aligned to the slot's right edge at x +
                // 16. It is drawn at y + 8 in white without a shadow.
                int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(text);
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, text, x + 16 - textWidth, y + 16 - 8, 0xFFFFFF, false);
            }
        }

        // Draw slot background for container (single slot)
        slotDrawable.draw(guiGraphics, 70, 18);

        // Draw output slot background
        slotDrawable.draw(guiGraphics, 120, 18);

        // Draw arrow between container and output
        arrow.draw(guiGraphics, 90, 18);
    }
}
