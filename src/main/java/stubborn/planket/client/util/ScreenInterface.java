/*
 * Reports inventory top position, width and height, which the effect layout uses for placement.
 */
package stubborn.planket.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface ScreenInterface {

    int planket$getInventoryTopPos();

    int planket$getInventoryWidth();

    int planket$getInventoryHeight();

}
