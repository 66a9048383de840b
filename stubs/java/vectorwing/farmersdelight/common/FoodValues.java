// Stand-in for Farmer's Delight's FoodValues (not the real class): the mod names no constant of it, only extends it.
package vectorwing.farmersdelight.common;

public class FoodValues {
}
