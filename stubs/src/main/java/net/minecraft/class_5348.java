// Stand-in for the game's class_5348 (FormattedText).
package net.minecraft;

public interface class_5348 {
}
