// Stand-in for the game's class_6880 (Holder): here, of an effect named by id.
package net.minecraft;

public record class_6880(String id) {
}
