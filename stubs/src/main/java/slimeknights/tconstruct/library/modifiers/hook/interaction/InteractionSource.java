// Stand-in for Tinkers' InteractionSource.
package slimeknights.tconstruct.library.modifiers.hook.interaction;

public enum InteractionSource {
    RIGHT_CLICK, LEFT_CLICK, ARMOR
}
