package app.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.unit.Dp;

/**
 * Each shape uses one radius for all four corners and is created once, then shared. shape6Alt,
 * shape8Alt and shape10Alt have the same radius as shape6, shape8 and shape10 but are distinct
 * objects. Changing one radius does not change its pair, so update both when they must match.
 */
public abstract class CornerShapes {
	public static final RoundedCornerShape shape10 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10.0f));
	public static final RoundedCornerShape shape2 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(2.0f));
	public static final RoundedCornerShape shape20 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(20.0f));
	public static final RoundedCornerShape shape3 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(3.0f));
	public static final RoundedCornerShape shape4 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4.0f));
	public static final RoundedCornerShape shape6 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(6.0f));
	public static final RoundedCornerShape shape6Alt = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(6.0f));
	public static final RoundedCornerShape shape8 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8.0f));
	public static final RoundedCornerShape shape8Alt = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8.0f));
	public static final RoundedCornerShape shape10Alt = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10.0f));
	public static final RoundedCornerShape shape12 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12.0f));
	public static final RoundedCornerShape shape15 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(15.0f));
	public static final RoundedCornerShape shape16 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(16.0f));

	public static final RoundedCornerShape getShape8() {
		return shape8;
	}

	public static final RoundedCornerShape getShape6() {
		return shape6;
	}

	public static final RoundedCornerShape getShape12() {
		return shape12;
	}

	public static final RoundedCornerShape getShape15() {
		return shape15;
	}

	public static final RoundedCornerShape getShape16() {
		return shape16;
	}

	public static final RoundedCornerShape getShape2() {
		return shape2;
	}

	public static final RoundedCornerShape getShape3() {
		return shape3;
	}

	public static final RoundedCornerShape getShape4() {
		return shape4;
	}

	public static final RoundedCornerShape getShape6Alt() {
		return shape6Alt;
	}

	public static final RoundedCornerShape getShape8Alt() {
		return shape8Alt;
	}

	public static final RoundedCornerShape getShape10() {
		return shape10;
	}

	public static final RoundedCornerShape getShape20() {
		return shape20;
	}
}
