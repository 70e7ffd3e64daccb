// Stand-in for the game's class_310 (Minecraft): the client.
package net.minecraft;

public class class_310 {

    public class_746 field_1724;

    public class_638 field_1687;

}
