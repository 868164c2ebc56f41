package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int fastScrollEnabled=0x7f030093;
    public static final int fastScrollHorizontalThumbDrawable=0x7f030094;
    public static final int fastScrollHorizontalTrackDrawable=0x7f030095;
    public static final int fastScrollVerticalThumbDrawable=0x7f030096;
    public static final int fastScrollVerticalTrackDrawable=0x7f030097;
    public static final int layoutManager=0x7f0300ba;
    public static final int recyclerViewStyle=0x7f0300f1;
    public static final int reverseLayout=0x7f0300f2;
    public static final int spanCount=0x7f030100;
    public static final int stackFromEnd=0x7f030106;
    private attr() {}
  }

  public static final class dimen {
    public static final int fastscroll_default_thickness=0x7f06005f;
    public static final int fastscroll_margin=0x7f060060;
    public static final int fastscroll_minimum_range=0x7f060061;
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f060069;
    public static final int item_touch_helper_swipe_escape_max_velocity=0x7f06006a;
    public static final int item_touch_helper_swipe_escape_velocity=0x7f06006b;
    private dimen() {}
  }

  public static final class id {
    public static final int item_touch_helper_previous_elevation=0x7f080079;
    private id() {}
  }

  public static final class styleable {
    public static final int RecyclerView_android_clipToPadding=1;
    public static final int RecyclerView_android_descendantFocusability=2;
    public static final int RecyclerView_android_orientation=0;
    public static final int RecyclerView_fastScrollEnabled=3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable=4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable=5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable=6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable=7;
    public static final int RecyclerView_layoutManager=8;
    public static final int RecyclerView_reverseLayout=9;
    public static final int RecyclerView_spanCount=10;
    public static final int RecyclerView_stackFromEnd=11;
    public static final int[] RecyclerView={
      0x010100c4, 0x010100eb, 0x010100f1, 0x7f030093,
      0x7f030094, 0x7f030095, 0x7f030096, 0x7f030097,
      0x7f0300ba, 0x7f0300f2, 0x7f030100, 0x7f030106
    };
    private styleable() {}
  }
}
