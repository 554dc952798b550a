/*
 * Holds int arrays of resource attribute ids for reading styled attributes, kept as static fields
 * on an abstract class that has no instance members. An array's positions are the attribute
 * indices, so the value read at index i belongs to the i-th id listed. The earlier fields spell
 * out literal ids, while the last few point straight at the arrays in
 * net.sytador.common.R.styleable.
 */
package components;

public abstract class StyleableIds {

  /**
   * Both empty arrays have length 0, so a lookup with either resolves no attributes.
   */
  public static final int[] EMPTY_IDS = {};

  public static final int[] EMPTY_IDS_ALT = {};

  /**
   * Each array lists its ids in ascending order. A new id goes in at its sorted place, which
   * shifts the index of every later entry.
   */
  public static final int[] IDS_C = {2130968692, 2130968694, 2130968695, 2130968885, 2130969119};

  /**
   * IDS_D and IDS_E each hold 9 consecutive ids, so their indices run from 0 to 8.
   */
  public static final int[] IDS_D = {2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781};

  public static final int[] IDS_E = {2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674};

  public static final int[] IDS_F = {2130968799, 2130968829, 2130969092, 2130969361, 2130969592, 2130969786};

  public static final int[] IDS_G = {2130969123};

  /**
   * Holds 28 consecutive ids, so valid indices run from 0 to 27.
   */
  public static final int[] IDS_H = {2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359};

  public static final int[] IDS_I = {2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460};

  public static final int[] IDS_J = {2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479};

  public static final int[] IDS_K = {2130968878, 2130968879, 2130968891, 2130968892};

  public static final int[] IDS_L = {2130968627, 2130968632, 2130968699, 2130968858, 2130969063, 2130969372, 2130969745};

  /**
   * IDS_M and IDS_V both list 16842948 first, so index 0 names the same attribute in both.
   */
  public static final int[] IDS_M = {16842948, 2130968642, 2130969569};

  public static final int[] IDS_N = {2130969066};

  public static final int[] IDS_O = {2130968798, 2130969238, 2130969646, 2130969658, 2130969663, 2130969666};

  public static final int[] IDS_P = {2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395};

  public static final int[] IDS_Q = {16843049, 2130969769, 2130969775};

  public static final int[] IDS_R = {2130969771, 2130969772};

  public static final int[] IDS_S = {16843028, 16843029};

  public static final int[] IDS_T = {2130969768, 2130969773};

  public static final int[] IDS_U = {2130969774};

  public static final int[] IDS_V = {16842948};

  public static final int[] IDS_W = {2130969770};

  /** The move header's own attribute: simpleMode (boolean), index 0. */
  public static final int[] MOVE_HEADER_ATTRS = net.sytador.common.R.styleable.MoveMainHeaderView;

  /** BorderImageView's attributes: borderColor, borderVisible, borderWidth, cornerRadius (0-3). */
  public static final int[] BORDER_IMAGE_VIEW_ATTRS = net.sytador.common.R.styleable.BorderImageView;

  /** SquareImageView's attribute: the aspect ratio (float), index 0. */
  public static final int[] SquareImageView = net.sytador.common.R.styleable.SquareImageView;

  /**
   * CircleIndicator's attributes: animator, reverse animator, drawable, unselected drawable,
   * gravity, height, margin, orientation, width (0-8).
   */
  public static final int[] CIRCLE_INDICATOR_ATTRS = net.sytador.common.R.styleable.CircleIndicator;
}
