package com.belmedor.base.widget.ratingbar;

/**
 * Run empties view, which must be assigned before run is called.
 */
public class ScaleRatingBar$1 implements Runnable {
   public PartialView view;

   @Override
   public void run() {
      this.view.setEmpty();
   }
}
