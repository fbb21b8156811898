/*
 * Sets QueueHomeActivity's bottom navigation field from its layout and clears the field again on
 * unbind.
 */
package com.cytevik.customer.screen.queue.home;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class QueueHomeActivity_ViewBinding implements Unbinder {
  private QueueHomeActivity target;

  public QueueHomeActivity_ViewBinding(QueueHomeActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is of another type.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    QueueHomeActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
  }
}
