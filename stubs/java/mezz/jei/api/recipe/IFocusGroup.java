// Stand-in for JEI's IFocusGroup (not the real interface): what the player is looking up (none here).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
