// Stand-in for Tinkers' ArmorWalkModifierHook: marks what a boots modifier does as its wearer walks.
package slimeknights.tconstruct.library.modifiers.hook.armor;

public interface ArmorWalkModifierHook {
}
