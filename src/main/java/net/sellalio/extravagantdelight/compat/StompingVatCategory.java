/*
 * Shows stomping vat recipes in JEI on a 120x60 panel. setRecipe registers the JEI slots: inputs
 * in a two-column grid of 18-pixel cells starting at (10,10), and the output at (90,18). draw adds
 * a 40x40 background under the grid, a required item drawn above the arrow, an animated arrow at
 * (50,18) with a time tooltip, and a framed copy of the output. The required item and the drawn
 * output are not JEI slots, so draw tests their hover areas itself from mouseX and mouseY. The
 * arrow animates over StompingVatBlockEntity.REQUIRED_TICKS.
 */
package net.sellalio.extravagantdelight.compat;

import mezz.jei.api.constants.VanillaTypes;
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
import net.sellalio.extravagantdelight.core.registry.block.entity.StompingVatBlockEntity;
import net.sellalio.extravagantdelight.recipe.StompingVatRecipe;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class StompingVatCategory implements IRecipeCategory<StompingVatRecipe> {

    public static final ResourceLocation UID = new ResourceLocation("extravagantdelight", "stomping_vat");
    /**
     * The plugin registers stomping vat recipes under this type, which is how they reach this
     * category.
     */
    public static final RecipeType<StompingVatRecipe> JEI_TYPE = new RecipeType<>(UID, StompingVatRecipe.class);

    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    /**
     * A 40x40 image drawn at (8,8), covering x and y from 8 to 47, behind the two-by-two input
     * grid.
     */
    private static final ResourceLocation INGREDIENTS_TEXTURE = new ResourceLocation("extravagantdelight", "textures/gui/jei/ingredients_bg.png");
    /**
     * A 20x20 frame drawn behind the output item.
     */
    private static final ResourceLocation RESULT_TEXTURE = new ResourceLocation("extravagantdelight", "textures/gui/jei/result.png");

    public StompingVatCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.STOMPING_VAT.get()));

        // Use vanilla furnace texture for arrow
        ResourceLocation furnaceTexture = new ResourceLocation("minecraft", "textures/gui/container/furnace.png");
        // Uses the same furnace arrow region as the sorbet maker, 24x17 at (176,14), but times it
        // to REQUIRED_TICKS.
        this.arrow = guiHelper.drawableBuilder(furnaceTexture, 176, 14, 24, 17)
                .buildAnimated(StompingVatBlockEntity.REQUIRED_TICKS, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<StompingVatRecipe> getRecipeType() {
        return JEI_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.extravagantdelight.stomping_vat");
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return 120;
    }

    @Override
    public int getHeight() {
        return 60;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, StompingVatRecipe recipe, IFocusGroup focuses) {
        // Ingredient slots (2-column grid) - positioned inside the ingredients background
        int startX = 10;  // Slightly inside the background
        int startY = 10;
        int cols = 2;
        // Index i maps to column i % 2 and row i / 2. Four inputs fill the 40x40 background, with
        // the last at (28,28). A fifth would land at (10,46), below that background.
        for (int i = 0; i < recipe.m_7527_().size(); i++) {
            int x = startX + (i % cols) * 18;
            int y = startY + (i / cols) * 18;
            builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                    .addIngredients(recipe.m_7527_().get(i));
        }

        // Output slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, 90, 18)
                .addItemStack(recipe.m_8043_(null));
    }

    @Override
    public void draw(StompingVatRecipe recipe, IRecipeSlotsView slots, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // ----- Ingredients background (the large 2x2 grid background) -----
        // Draw at position (8, 8) with size 40x40 (covers slots)
        guiGraphics.m_280163_(INGREDIENTS_TEXTURE, 8, 8, 0, 0, 40, 40, 40, 40);

        // ----- Required item (if applicable) -----
        int arrowX = 50;
        int arrowY = 18;
        // The required item is drawn only when this check passes and at least one matching stack
        // exists. Only the first matching stack is shown, with no cycling through alternatives.
        if (!recipe.getRequiredItem().m_43947_()) {
            ItemStack[] matching = recipe.getRequiredItem().m_43908_();
            if (matching.length > 0) {
                ItemStack requiredStack = matching[0].m_41777_();
                int itemX = arrowX + 4;      // Slightly right of the arrow's left edge
                // With arrowY = 18, itemY is -2, so the item sits slightly above the panel's top
                // edge at x = 54.
                int itemY = arrowY - 20;      // Above the arrow
                // Draw the item without slot background (transparent)
                guiGraphics.m_280480_(requiredStack, itemX, itemY);
                // Draws a second layer with the font at the same position, on top of the item just
                // drawn.
                guiGraphics.m_280370_(Minecraft.m_91087_().f_91062_, requiredStack, itemX, itemY);
                // Tooltip for the required item
                if (mouseX >= itemX && mouseX <= itemX + 16 && mouseY >= itemY && mouseY <= itemY + 16) {
                    // Passes requiredStack.m_41786_() as the argument to the translated "requires"
                    // text.
                    guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_,
                            Component.m_237110_("jei.extravagantdelight.stomping_vat.requires", requiredStack.m_41786_()),
                            (int) mouseX, (int) mouseY);
                }
            }
        }

        // ----- Animated arrow with tooltip -----
        arrow.draw(guiGraphics, arrowX, arrowY);

        // Tooltip for the arrow (time indicator)
        if (mouseX >= arrowX && mouseX <= arrowX + 24 && mouseY >= arrowY && mouseY <= arrowY + 17) {
            guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_,
                    Component.m_237115_("jei.extravagantdelight.stomping_vat.time"), (int) mouseX, (int) mouseY);
        }

        // ----- Output slot background and item -----
        int resultX = 90;
        int resultY = 18;
        // Draw result slot background
        guiGraphics.m_280163_(RESULT_TEXTURE, resultX - 1, resultY - 1, 0, 0, 20, 20, 20, 20);
        // Draw the output item
        ItemStack result = recipe.m_8043_(null);
        // Depending on the result of m_41619_(), the item, its overlay and its tooltip are all
        // skipped, leaving only the empty frame.
        if (!result.m_41619_()) {
            guiGraphics.m_280480_(result, resultX, resultY);
            guiGraphics.m_280370_(Minecraft.m_91087_().f_91062_, result, resultX, resultY);
            // Tooltip
            if (mouseX >= resultX && mouseX <= resultX + 16 && mouseY >= resultY && mouseY <= resultY + 16) {
                guiGraphics.m_280153_(Minecraft.m_91087_().f_91062_, result, (int) mouseX, (int) mouseY);
            }
        }
    }
}
