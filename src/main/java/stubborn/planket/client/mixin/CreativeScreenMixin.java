package stubborn.planket.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;

import stubborn.planket.client.util.ScreenInterface;

/**
 * Lets EffectsMixin read the creative inventory's position and size through ScreenInterface.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_481.class)
public abstract class CreativeScreenMixin extends class_465<Object> implements ScreenInterface {

    /**
     * Never runs: Mixin merges no constructor, Java only requires one to call super.
     */
    private CreativeScreenMixin() {
        super(0, 0, 0, 0);
    }

    @Override
    public int planket$getInventoryTopPos() {
        return this.field_2800;
    }

    @Override
    public int planket$getInventoryWidth() {
        return this.field_2792;
    }

    @Override
    public int planket$getInventoryHeight() {
        return this.field_2779;
    }

}
