// Stand-in for the game's class_746 (LocalPlayer).
package net.minecraft;

import java.util.Collection;

public record class_746(Collection<class_1293> effects) {

    public Collection<class_1293> method_6026() {
        return this.effects;
    }

}
