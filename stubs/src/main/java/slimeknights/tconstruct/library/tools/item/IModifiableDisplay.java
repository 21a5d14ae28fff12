// Stand-in for Tinkers' IModifiableDisplay: marks a Tinkers tool item.
package slimeknights.tconstruct.library.tools.item;

public interface IModifiableDisplay {
}
