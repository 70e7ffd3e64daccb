// Stand-in for the game's class_2960 (ResourceLocation).
package net.minecraft;

public record class_2960(String path) {
}
