/*
 * Empty interface with no members; implementing it adds no required methods.
 */
package com.belmedor.base.widget.ratingbar;

public interface SimpleRatingBar {


}
