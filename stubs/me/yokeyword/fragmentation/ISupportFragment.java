// Stand-in for Fragmentation's ISupportFragment interface.
package me.yokeyword.fragmentation;

/**
 * Marks a fragment that SupportActivity can load, show and hide.
 */
public interface ISupportFragment {
}
