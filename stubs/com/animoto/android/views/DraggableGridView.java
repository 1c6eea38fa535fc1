package com.animoto.android.views;

/**
 * Stand-in for the outside library's DraggableGridView, which no registry serves. FragmentD only
 * declares a field of this type and never uses it, so the stand-in is an empty class.
 */
public class DraggableGridView {
}
