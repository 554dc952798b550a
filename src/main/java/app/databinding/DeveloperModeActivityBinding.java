/*
 * Binds a layout to a DeveloperModeActivity through the androidx data binding library. The public
 * constructor collects the layout's views into 190 slots. The private constructor hands a long
 * list of them to the superclass and keeps the root and 37 row labels; it gives each label a
 * string tag and a numbered click listener. Rebind requests set bits in mDirtyFlags, and
 * executeBindings attaches the listeners once the full-rebind bit is set. A click comes back
 * through onClick with the listener's number, reads the current activity and passes the clicked
 * view and its tag text to showPopup.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


import net.sytador.common.activitys.DeveloperModeActivity;

/**
 * Extends DeveloperModeBinding and is itself the GoodsClickListener.ClickListener that every row
 * listener is built around. Its state is the inherited mActivity field, the dirty-flag word, and
 * the final view and listener fields that the private constructor sets once.
 */
public class DeveloperModeActivityBinding extends DeveloperModeBinding implements GoodsClickListener.ClickListener {

    /**
     * Null because the layout pulls in no other binding layouts, so mapBindings creates no
     * included bindings and reserves no slots for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's id to the slot where mapBindings stores that view, for views that carry an id
     * but no binding tag. Slots 0 to 37 are absent from it because those views are reached through
     * their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once, when the class loads, and read by every instance. SparseIntArray keeps its
        // keys sorted, so the order of these put calls has no effect on lookups. Each slot from 38
        // to 189 appears exactly once. If a key were added twice, only the later slot would be
        // kept, the earlier slot would stay null in the bindings array, and that null would be
        // handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 38 is the lowest slot reached by id, and the private constructor casts it to a
        // RelativeLayout. If the view found under this id has another type, that cast throws
        // ClassCastException while the binding is built.
        sViewsWithIds.put(2131362883, 38);
        sViewsWithIds.put(2131362104, 39);
        sViewsWithIds.put(2131364322, 40);
        sViewsWithIds.put(2131363239, 41);
        sViewsWithIds.put(2131362343, 42);
        sViewsWithIds.put(2131364379, 43);
        sViewsWithIds.put(2131362159, 44);
        sViewsWithIds.put(2131362362, 45);
        sViewsWithIds.put(2131364563, 46);
        sViewsWithIds.put(2131363986, 47);
        sViewsWithIds.put(2131362359, 48);
        sViewsWithIds.put(2131364513, 49);
        sViewsWithIds.put(2131364000, 50);
        sViewsWithIds.put(2131362360, 51);
        sViewsWithIds.put(2131364528, 52);
        sViewsWithIds.put(2131364002, 53);
        sViewsWithIds.put(2131364321, 54);
        sViewsWithIds.put(2131363238, 55);
        sViewsWithIds.put(2131362366, 56);
        sViewsWithIds.put(2131364654, 57);
        sViewsWithIds.put(2131364005, 58);
        sViewsWithIds.put(2131363968, 59);
        sViewsWithIds.put(2131362334, 60);
        sViewsWithIds.put(2131361902, 61);
        sViewsWithIds.put(2131364003, 62);
        sViewsWithIds.put(2131363966, 63);
        sViewsWithIds.put(2131362353, 64);
        sViewsWithIds.put(2131363321, 65);
        sViewsWithIds.put(2131364004, 66);
        sViewsWithIds.put(2131363967, 67);
        sViewsWithIds.put(2131362333, 68);
        sViewsWithIds.put(2131361901, 69);
        sViewsWithIds.put(2131363958, 70);
        sViewsWithIds.put(2131363965, 71);
        sViewsWithIds.put(2131362351, 72);
        sViewsWithIds.put(2131362509, 73);
        sViewsWithIds.put(2131363984, 74);
        sViewsWithIds.put(2131364001, 75);
        sViewsWithIds.put(2131363955, 76);
        sViewsWithIds.put(2131363975, 77);
        sViewsWithIds.put(2131363964, 78);
        sViewsWithIds.put(2131362354, 79);
        sViewsWithIds.put(2131362521, 80);
        sViewsWithIds.put(2131363990, 81);
        sViewsWithIds.put(2131363989, 82);
        sViewsWithIds.put(2131362342, 83);
        sViewsWithIds.put(2131364378, 84);
        sViewsWithIds.put(2131363972, 85);
        sViewsWithIds.put(2131362355, 86);
        sViewsWithIds.put(2131363466, 87);
        sViewsWithIds.put(2131364010, 88);
        sViewsWithIds.put(2131364011, 89);
        sViewsWithIds.put(2131362328, 90);
        sViewsWithIds.put(2131364316, 91);
        sViewsWithIds.put(2131363956, 92);
        sViewsWithIds.put(2131363957, 93);
        sViewsWithIds.put(2131362356, 94);
        sViewsWithIds.put(2131364500, 95);
        sViewsWithIds.put(2131363992, 96);
        sViewsWithIds.put(2131362358, 97);
        sViewsWithIds.put(2131364499, 98);
        sViewsWithIds.put(2131363991, 99);
        sViewsWithIds.put(2131364438, 100);
        sViewsWithIds.put(2131363245, 101);
        sViewsWithIds.put(2131362346, 102);
        sViewsWithIds.put(2131364398, 103);
        sViewsWithIds.put(2131363977, 104);
        sViewsWithIds.put(2131362347, 105);
        sViewsWithIds.put(2131364399, 106);
        sViewsWithIds.put(2131363976, 107);
        sViewsWithIds.put(2131362348, 108);
        sViewsWithIds.put(2131364400, 109);
        sViewsWithIds.put(2131363978, 110);
        sViewsWithIds.put(2131364439, 111);
        sViewsWithIds.put(2131363246, 112);
        sViewsWithIds.put(2131362330, 113);
        sViewsWithIds.put(2131364318, 114);
        sViewsWithIds.put(2131363988, 115);
        sViewsWithIds.put(2131362331, 116);
        sViewsWithIds.put(2131364319, 117);
        sViewsWithIds.put(2131363987, 118);
        sViewsWithIds.put(2131362332, 119);
        sViewsWithIds.put(2131364320, 120);
        sViewsWithIds.put(2131363999, 121);
        sViewsWithIds.put(2131362363, 122);
        sViewsWithIds.put(2131364574, 123);
        sViewsWithIds.put(2131364006, 124);
        sViewsWithIds.put(2131362364, 125);
        sViewsWithIds.put(2131364575, 126);
        sViewsWithIds.put(2131364007, 127);
        sViewsWithIds.put(2131362365, 128);
        sViewsWithIds.put(2131364576, 129);
        sViewsWithIds.put(2131364008, 130);
        sViewsWithIds.put(2131364437, 131);
        sViewsWithIds.put(2131363244, 132);
        sViewsWithIds.put(2131362357, 133);
        sViewsWithIds.put(2131364475, 134);
        sViewsWithIds.put(2131363995, 135);
        sViewsWithIds.put(2131362329, 136);
        sViewsWithIds.put(2131364317, 137);
        sViewsWithIds.put(2131363979, 138);
        sViewsWithIds.put(2131362335, 139);
        sViewsWithIds.put(2131364323, 140);
        sViewsWithIds.put(2131363959, 141);
        sViewsWithIds.put(2131362344, 142);
        sViewsWithIds.put(2131364395, 143);
        sViewsWithIds.put(2131363980, 144);
        sViewsWithIds.put(2131362339, 145);
        sViewsWithIds.put(2131364366, 146);
        sViewsWithIds.put(2131363970, 147);
        sViewsWithIds.put(2131364344, 148);
        sViewsWithIds.put(2131363240, 149);
        sViewsWithIds.put(2131362337, 150);
        sViewsWithIds.put(2131364351, 151);
        sViewsWithIds.put(2131363963, 152);
        sViewsWithIds.put(2131362338, 153);
        sViewsWithIds.put(2131364358, 154);
        sViewsWithIds.put(2131363962, 155);
        sViewsWithIds.put(2131362352, 156);
        sViewsWithIds.put(2131364434, 157);
        sViewsWithIds.put(2131363971, 158);
        sViewsWithIds.put(2131363465, 159);
        sViewsWithIds.put(2131364387, 160);
        sViewsWithIds.put(2131363241, 161);
        sViewsWithIds.put(2131362350, 162);
        sViewsWithIds.put(2131364433, 163);
        sViewsWithIds.put(2131363985, 164);
        sViewsWithIds.put(2131362336, 165);
        sViewsWithIds.put(2131364342, 166);
        sViewsWithIds.put(2131363961, 167);
        sViewsWithIds.put(2131362341, 168);
        sViewsWithIds.put(2131364368, 169);
        sViewsWithIds.put(2131363973, 170);
        sViewsWithIds.put(2131362340, 171);
        sViewsWithIds.put(2131362452, 172);
        sViewsWithIds.put(2131362446, 173);
        sViewsWithIds.put(2131362448, 174);
        sViewsWithIds.put(2131362447, 175);
        sViewsWithIds.put(2131362449, 176);
        sViewsWithIds.put(2131362451, 177);
        sViewsWithIds.put(2131362450, 178);
        sViewsWithIds.put(2131362454, 179);
        sViewsWithIds.put(2131362453, 180);
        sViewsWithIds.put(2131362367, 181);
        sViewsWithIds.put(2131364577, 182);
        sViewsWithIds.put(2131364009, 183);
        sViewsWithIds.put(2131362345, 184);
        sViewsWithIds.put(2131364396, 185);
        sViewsWithIds.put(2131363951, 186);
        sViewsWithIds.put(2131363953, 187);
        sViewsWithIds.put(2131363952, 188);
        // Slot 189, the highest, is the one cast to a WebView. Because slots run up to 189, the
        // public constructor asks mapBindings for an array of 190. A view added here with a new
        // slot needs that count raised past the new slot.
        sViewsWithIds.put(2131364681, 189);
    }

    /**
     * Pending-rebind bits: 0x1 is set when the activity changes and 0x2 when everything must be
     * rebound. Starting at -1, with every bit set, keeps hasPendingBindings true until the
     * constructor's invalidateAll narrows the value to 0x2. Every read and write of the flags sits
     * inside synchronized(this), so a setter on one thread and executeBindings on another do not
     * lose each other's bits.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root view from slot 0, kept here and not handed to the superclass.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The row labels, one per slot from 1 to 37. Their numbers count the slots in text order
     * rather than numeric order (1, 10, 11 up to 19, then 2, 20 and so on), so rowLabel12 sits in
     * slot 2 and rowLabel37 in slot 9. Each gets its tag in the constructor and its listener in
     * executeBindings.
     */
    private final TextView rowLabel1;
    private final TextView rowLabel2;
    private final TextView rowLabel3;
    private final TextView rowLabel4;
    private final TextView rowLabel5;
    private final TextView rowLabel6;
    private final TextView rowLabel7;
    private final TextView rowLabel8;
    private final TextView rowLabel9;
    private final TextView rowLabel10;
    private final TextView rowLabel11;
    private final TextView rowLabel12;
    private final TextView rowLabel13;
    private final TextView rowLabel14;
    private final TextView rowLabel15;
    private final TextView rowLabel16;
    private final TextView rowLabel17;
    private final TextView rowLabel18;
    private final TextView rowLabel19;
    private final TextView rowLabel20;
    private final TextView rowLabel21;
    private final TextView rowLabel22;
    private final TextView rowLabel23;
    private final TextView rowLabel24;
    private final TextView rowLabel25;
    private final TextView rowLabel26;
    private final TextView rowLabel27;
    private final TextView rowLabel28;
    private final TextView rowLabel29;
    private final TextView rowLabel30;
    private final TextView rowLabel31;
    private final TextView rowLabel32;
    private final TextView rowLabel33;
    private final TextView rowLabel34;
    private final TextView rowLabel35;
    private final TextView rowLabel36;
    private final TextView rowLabel37;

    /**
     * One listener per row label, created once in the constructor and reused on every full rebind.
     * A listener's name matches the label it is attached to, and the number it is built with
     * matches that label's slot. For example, rowClickListener2 is built with 10 because rowLabel2
     * sits in slot 10.
     */
    private final View.OnClickListener rowClickListener18;
    private final View.OnClickListener rowClickListener31;
    private final View.OnClickListener rowClickListener1;
    private final View.OnClickListener rowClickListener5;
    private final View.OnClickListener rowClickListener37;
    private final View.OnClickListener rowClickListener6;
    private final View.OnClickListener rowClickListener19;
    private final View.OnClickListener rowClickListener12;
    private final View.OnClickListener rowClickListener2;
    private final View.OnClickListener rowClickListener35;
    private final View.OnClickListener rowClickListener11;
    private final View.OnClickListener rowClickListener16;
    private final View.OnClickListener rowClickListener29;
    private final View.OnClickListener rowClickListener3;
    private final View.OnClickListener rowClickListener36;
    private final View.OnClickListener rowClickListener30;
    private final View.OnClickListener rowClickListener4;
    private final View.OnClickListener rowClickListener17;
    private final View.OnClickListener rowClickListener13;
    private final View.OnClickListener rowClickListener22;
    private final View.OnClickListener rowClickListener33;
    private final View.OnClickListener rowClickListener9;
    private final View.OnClickListener rowClickListener14;
    private final View.OnClickListener rowClickListener27;
    private final View.OnClickListener rowClickListener10;
    private final View.OnClickListener rowClickListener24;
    private final View.OnClickListener rowClickListener34;
    private final View.OnClickListener rowClickListener28;
    private final View.OnClickListener rowClickListener15;
    private final View.OnClickListener rowClickListener20;
    private final View.OnClickListener rowClickListener23;
    private final View.OnClickListener rowClickListener7;
    private final View.OnClickListener rowClickListener25;
    private final View.OnClickListener rowClickListener8;
    private final View.OnClickListener rowClickListener21;
    private final View.OnClickListener rowClickListener32;
    private final View.OnClickListener rowClickListener26;

    /**
     * Sets the activity for code that knows only the variable id. Id 2 is the same id that
     * setDeveloperModeActivity passes to notifyPropertyChanged. Any other id returns false and
     * changes nothing. With id 2, an object that is not a DeveloperModeActivity throws
     * ClassCastException. Null passes the cast and clears the activity, and after that clicks are
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean returnValue;
        if (2 == variableId) {
            setDeveloperModeActivity((DeveloperModeActivity) variable);
            returnValue = true;
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Builds the binding from an inflated root. mapBindings walks the view tree once. It puts each
     * tagged view at its tag's slot and each view listed in sViewsWithIds at its mapped slot, then
     * returns the 190-slot array that the private constructor unpacks.
     */
    public DeveloperModeActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 190, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the slot array, and the order of its steps matters. The superclass gets its views
     * first, as Java requires. Then the row labels get their tags, the binding is attached to the
     * root and the listeners are built. invalidateAll comes last, so whenever executeBindings runs
     * it finds every listener field assigned.
     */
    private DeveloperModeActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // has nothing to handle. The views follow in the order of the superclass constructor's
        // parameters, each cast to that parameter's type. A slot that mapBindings left empty
        // passes through as null, and a view of the wrong type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[61]
                , (android.widget.Button) bindings[39]
                , (android.widget.Button) bindings[44]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[136]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[113]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[116]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[119]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[139]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[165]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[150]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[153]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[145]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[171]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[168]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[83]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[142]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[184]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[102]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[105]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[108]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[162]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[156]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[86]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[94]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[133]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[122]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[125]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[128]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[181]
                , (android.widget.LinearLayout) bindings[173]
                , (android.widget.Button) bindings[175]
                , (android.widget.EditText) bindings[174]
                , (android.widget.LinearLayout) bindings[176]
                , (android.widget.Button) bindings[178]
                , (android.widget.EditText) bindings[177]
                , (android.widget.TextView) bindings[172]
                , (android.widget.Button) bindings[180]
                , (android.widget.EditText) bindings[179]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[80]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.view.View) bindings[55]
                , (android.view.View) bindings[41]
                , (android.view.View) bindings[149]
                , (android.view.View) bindings[161]
                , (android.view.View) bindings[132]
                , (android.view.View) bindings[101]
                , (android.view.View) bindings[112]
                , (android.widget.TextView) bindings[65]
                , (android.widget.Button) bindings[159]
                , (android.widget.TextView) bindings[87]
                , (android.widget.LinearLayout) bindings[186]
                , (android.widget.Button) bindings[188]
                , (android.widget.EditText) bindings[187]
                , (android.widget.Button) bindings[76]
                , (android.widget.EditText) bindings[92]
                , (android.widget.Button) bindings[93]
                , (android.widget.CheckBox) bindings[70]
                , (android.widget.CheckBox) bindings[141]
                , (android.widget.CheckBox) bindings[167]
                , (android.widget.Button) bindings[155]
                , (android.widget.Button) bindings[152]
                , (android.widget.TextView) bindings[78]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[59]
                , (android.widget.CheckBox) bindings[147]
                , (android.widget.CheckBox) bindings[158]
                , (android.widget.CheckBox) bindings[85]
                , (android.widget.TextView) bindings[170]
                , (android.widget.CheckBox) bindings[77]
                , (android.widget.CheckBox) bindings[107]
                , (android.widget.CheckBox) bindings[104]
                , (android.widget.CheckBox) bindings[110]
                , (android.widget.CheckBox) bindings[138]
                , (android.widget.CheckBox) bindings[144]
                , (android.widget.Button) bindings[74]
                , (android.widget.Button) bindings[164]
                , (android.widget.Button) bindings[47]
                , (android.widget.CheckBox) bindings[118]
                , (android.widget.CheckBox) bindings[115]
                , (android.widget.CheckBox) bindings[82]
                , (android.widget.EditText) bindings[81]
                , (android.widget.CheckBox) bindings[99]
                , (android.widget.CheckBox) bindings[96]
                , (android.widget.CheckBox) bindings[135]
                , (android.widget.CheckBox) bindings[121]
                , (android.widget.CheckBox) bindings[50]
                , (android.widget.Button) bindings[75]
                , (android.widget.CheckBox) bindings[53]
                , (android.widget.Button) bindings[62]
                , (android.widget.Button) bindings[66]
                , (android.widget.Button) bindings[58]
                , (android.widget.CheckBox) bindings[124]
                , (android.widget.CheckBox) bindings[127]
                , (android.widget.CheckBox) bindings[130]
                , (android.widget.CheckBox) bindings[183]
                , (android.widget.EditText) bindings[88]
                , (android.widget.Button) bindings[89]
                , (android.widget.TextView) bindings[91]
                , (android.widget.TextView) bindings[137]
                , (android.widget.TextView) bindings[114]
                , (android.widget.TextView) bindings[117]
                , (android.widget.TextView) bindings[120]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[140]
                , (android.widget.TextView) bindings[166]
                , (android.widget.TextView) bindings[148]
                , (android.widget.TextView) bindings[151]
                , (android.widget.TextView) bindings[154]
                , (android.widget.TextView) bindings[146]
                , (android.widget.TextView) bindings[169]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[160]
                , (android.widget.TextView) bindings[143]
                , (android.widget.TextView) bindings[185]
                , (android.widget.TextView) bindings[103]
                , (android.widget.TextView) bindings[106]
                , (android.widget.TextView) bindings[109]
                , (android.widget.TextView) bindings[163]
                , (android.widget.TextView) bindings[157]
                , (android.widget.TextView) bindings[131]
                , (android.widget.TextView) bindings[100]
                , (android.widget.TextView) bindings[111]
                , (android.widget.TextView) bindings[134]
                , (android.widget.TextView) bindings[98]
                , (android.widget.TextView) bindings[95]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[123]
                , (android.widget.TextView) bindings[126]
                , (android.widget.TextView) bindings[129]
                , (android.widget.TextView) bindings[182]
                , (android.widget.TextView) bindings[57]
                , (android.webkit.WebView) bindings[189]
        );
        // mapBindings puts the root of the walked tree in slot 0.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view, so it no longer sits on the root
        // once binding is done.
        this.rootLayout.setTag(null);
        // Each row's tag holds a string resource that is handed to the activity on click
        this.rowLabel1 = (android.widget.TextView) bindings[1];
        // This call replaces the label's binding tag, which mapBindings has already used, with the
        // row's string. That string is what onClick later sends to the activity. If the tag is
        // left null, clicks on the row are dropped.
        this.rowLabel1.setTag(this.rowLabel1.getResources().getString(2131887451));
        // getString resolves each tag once, against the resources in effect when the binding is
        // built. The tag keeps that text even if the configuration changes later, until a new
        // binding is created.
        this.rowLabel2 = (android.widget.TextView) bindings[10];
        this.rowLabel2.setTag(this.rowLabel2.getResources().getString(2131887432));
        this.rowLabel3 = (android.widget.TextView) bindings[11];
        this.rowLabel3.setTag(this.rowLabel3.getResources().getString(2131887445));
        this.rowLabel4 = (android.widget.TextView) bindings[12];
        this.rowLabel4.setTag(this.rowLabel4.getResources().getString(2131887417));
        this.rowLabel5 = (android.widget.TextView) bindings[13];
        this.rowLabel5.setTag(this.rowLabel5.getResources().getString(2131887448));
        this.rowLabel6 = (android.widget.TextView) bindings[14];
        this.rowLabel6.setTag(this.rowLabel6.getResources().getString(2131887447));
        this.rowLabel7 = (android.widget.TextView) bindings[15];
        this.rowLabel7.setTag(this.rowLabel7.getResources().getString(2131887440));
        this.rowLabel8 = (android.widget.TextView) bindings[16];
        this.rowLabel8.setTag(this.rowLabel8.getResources().getString(2131887441));
        this.rowLabel9 = (android.widget.TextView) bindings[17];
        this.rowLabel9.setTag(this.rowLabel9.getResources().getString(2131887442));
        this.rowLabel10 = (android.widget.TextView) bindings[18];
        this.rowLabel10.setTag(this.rowLabel10.getResources().getString(2131887419));
        this.rowLabel11 = (android.widget.TextView) bindings[19];
        this.rowLabel11.setTag(this.rowLabel11.getResources().getString(2131887420));
        // rowLabel12 takes slot 2 because of the text ordering of the label numbers. Its listener
        // is built with 2, so case 2 in onClick serves it.
        this.rowLabel12 = (android.widget.TextView) bindings[2];
        this.rowLabel12.setTag(this.rowLabel12.getResources().getString(2131887449));
        this.rowLabel13 = (android.widget.TextView) bindings[20];
        this.rowLabel13.setTag(this.rowLabel13.getResources().getString(2131887421));
        this.rowLabel14 = (android.widget.TextView) bindings[21];
        this.rowLabel14.setTag(this.rowLabel14.getResources().getString(2131887452));
        this.rowLabel15 = (android.widget.TextView) bindings[22];
        this.rowLabel15.setTag(this.rowLabel15.getResources().getString(2131887453));
        this.rowLabel16 = (android.widget.TextView) bindings[23];
        this.rowLabel16.setTag(this.rowLabel16.getResources().getString(2131887454));
        this.rowLabel17 = (android.widget.TextView) bindings[24];
        this.rowLabel17.setTag(this.rowLabel17.getResources().getString(2131887446));
        this.rowLabel18 = (android.widget.TextView) bindings[25];
        this.rowLabel18.setTag(this.rowLabel18.getResources().getString(2131887418));
        this.rowLabel19 = (android.widget.TextView) bindings[26];
        this.rowLabel19.setTag(this.rowLabel19.getResources().getString(2131887424));
        this.rowLabel20 = (android.widget.TextView) bindings[27];
        this.rowLabel20.setTag(this.rowLabel20.getResources().getString(2131887434));
        this.rowLabel21 = (android.widget.TextView) bindings[28];
        this.rowLabel21.setTag(this.rowLabel21.getResources().getString(2131887428));
        this.rowLabel22 = (android.widget.TextView) bindings[29];
        this.rowLabel22.setTag(this.rowLabel22.getResources().getString(2131887426));
        // Slot 3 comes right after the run of slots 20 to 29, so it belongs to rowLabel23.
        this.rowLabel23 = (android.widget.TextView) bindings[3];
        this.rowLabel23.setTag(this.rowLabel23.getResources().getString(2131887450));
        this.rowLabel24 = (android.widget.TextView) bindings[30];
        this.rowLabel24.setTag(this.rowLabel24.getResources().getString(2131887427));
        this.rowLabel25 = (android.widget.TextView) bindings[31];
        this.rowLabel25.setTag(this.rowLabel25.getResources().getString(2131887438));
        this.rowLabel26 = (android.widget.TextView) bindings[32];
        this.rowLabel26.setTag(this.rowLabel26.getResources().getString(2131887437));
        this.rowLabel27 = (android.widget.TextView) bindings[33];
        this.rowLabel27.setTag(this.rowLabel27.getResources().getString(2131887425));
        this.rowLabel28 = (android.widget.TextView) bindings[34];
        this.rowLabel28.setTag(this.rowLabel28.getResources().getString(2131887430));
        this.rowLabel29 = (android.widget.TextView) bindings[35];
        // This row's string comes from a different range of resources than the other rows'.
        // onClick does not care: it forwards whatever string is in the tag.
        this.rowLabel29.setTag(this.rowLabel29.getResources().getString(2131886459));
        this.rowLabel30 = (android.widget.TextView) bindings[36];
        this.rowLabel30.setTag(this.rowLabel30.getResources().getString(2131887456));
        this.rowLabel31 = (android.widget.TextView) bindings[37];
        this.rowLabel31.setTag(this.rowLabel31.getResources().getString(2131887435));
        // Slots 4 to 9 go to rowLabel32 through rowLabel37, the last six labels in this run.
        this.rowLabel32 = (android.widget.TextView) bindings[4];
        this.rowLabel32.setTag(this.rowLabel32.getResources().getString(2131887455));
        this.rowLabel33 = (android.widget.TextView) bindings[5];
        this.rowLabel33.setTag(this.rowLabel33.getResources().getString(2131887423));
        this.rowLabel34 = (android.widget.TextView) bindings[6];
        this.rowLabel34.setTag(this.rowLabel34.getResources().getString(2131887443));
        this.rowLabel35 = (android.widget.TextView) bindings[7];
        this.rowLabel35.setTag(this.rowLabel35.getResources().getString(2131887422));
        this.rowLabel36 = (android.widget.TextView) bindings[8];
        this.rowLabel36.setTag(this.rowLabel36.getResources().getString(2131887433));
        this.rowLabel37 = (android.widget.TextView) bindings[9];
        this.rowLabel37.setTag(this.rowLabel37.getResources().getString(2131887444));
        // Attaches this binding to the root view so that DataBindingUtil.getBinding on the root
        // returns it.
        setRootTag(root);
        // The number passed here must equal the row's slot and must fall within 1 to 37, the cases
        // onClick handles. Here rowLabel18 is slot 25, so its listener gets 25. A number
        // outside 1 to 37 reaches the default case and the click does nothing.
        this.rowClickListener18 = new GoodsClickListener(this, 25);
        // The order of these assignments has no effect. What matters is the number each listener
        // is built with and the label it is attached to in executeBindings.
        this.rowClickListener31 = new GoodsClickListener(this, 37);
        this.rowClickListener1 = new GoodsClickListener(this, 1);
        this.rowClickListener5 = new GoodsClickListener(this, 13);
        // rowLabel37 sits in slot 9, so its listener is built with 9. The largest number, 37, goes
        // to rowClickListener31 above.
        this.rowClickListener37 = new GoodsClickListener(this, 9);
        this.rowClickListener6 = new GoodsClickListener(this, 14);
        this.rowClickListener19 = new GoodsClickListener(this, 26);
        this.rowClickListener12 = new GoodsClickListener(this, 2);
        this.rowClickListener2 = new GoodsClickListener(this, 10);
        this.rowClickListener35 = new GoodsClickListener(this, 7);
        this.rowClickListener11 = new GoodsClickListener(this, 19);
        this.rowClickListener16 = new GoodsClickListener(this, 23);
        this.rowClickListener29 = new GoodsClickListener(this, 35);
        this.rowClickListener3 = new GoodsClickListener(this, 11);
        this.rowClickListener36 = new GoodsClickListener(this, 8);
        this.rowClickListener30 = new GoodsClickListener(this, 36);
        this.rowClickListener4 = new GoodsClickListener(this, 12);
        this.rowClickListener17 = new GoodsClickListener(this, 24);
        this.rowClickListener13 = new GoodsClickListener(this, 20);
        this.rowClickListener22 = new GoodsClickListener(this, 29);
        this.rowClickListener33 = new GoodsClickListener(this, 5);
        this.rowClickListener9 = new GoodsClickListener(this, 17);
        this.rowClickListener14 = new GoodsClickListener(this, 21);
        this.rowClickListener27 = new GoodsClickListener(this, 33);
        this.rowClickListener10 = new GoodsClickListener(this, 18);
        this.rowClickListener24 = new GoodsClickListener(this, 30);
        this.rowClickListener34 = new GoodsClickListener(this, 6);
        this.rowClickListener28 = new GoodsClickListener(this, 34);
        this.rowClickListener15 = new GoodsClickListener(this, 22);
        this.rowClickListener20 = new GoodsClickListener(this, 27);
        this.rowClickListener23 = new GoodsClickListener(this, 3);
        this.rowClickListener7 = new GoodsClickListener(this, 15);
        this.rowClickListener25 = new GoodsClickListener(this, 31);
        this.rowClickListener8 = new GoodsClickListener(this, 16);
        this.rowClickListener21 = new GoodsClickListener(this, 28);
        this.rowClickListener32 = new GoodsClickListener(this, 4);
        this.rowClickListener26 = new GoodsClickListener(this, 32);
        // Schedules the first pass of executeBindings with the full-rebind bit set. Without this
        // call, no listener would be attached until something else called invalidateAll, because
        // setting the activity sets only 0x1.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing them, which drops a pending 0x1. Nothing is lost,
     * because 0x2 alone makes executeBindings do all its work. For example, flags of 0x1 become
     * 0x2. requestRebind runs after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set: -1 at first, 0x2 after the constructor, and 0 once
     * executeBindings has taken the flags. There are no included bindings whose pending state
     * would also need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, because the binding registers no observable fields (the superclass is given
     * 0), so no field change should cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Runs when the library carries out a requested rebind. The flags are copied and cleared in
     * one locked step, so a bit set while this method runs is kept for the next pass instead of
     * being wiped. For example, flags of 0x3 are copied as 0x3, the field becomes 0, and the 0x2
     * test below passes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Once cleared, a second pass with no new request finds 0 and attaches nothing.
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listeners. A change to the activity (bit 0x1
        // alone) passes through here and does nothing. That is enough, because onClick reads
        // the activity field on every click rather than keeping the one present when the listener
        // was attached.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each label gets the listener whose number equals its slot. Swapping two listeners
            // still reaches the activity, since every case in onClick does the same thing. The
            // sourceId those clicks arrive with would then no longer match their row.
            this.rowLabel1.setOnClickListener(rowClickListener1);
            // setOnClickListener also makes a label clickable if it was not, so a TextView with no
            // clickable attribute still receives taps once this runs.
            this.rowLabel2.setOnClickListener(rowClickListener2);
            this.rowLabel3.setOnClickListener(rowClickListener3);
            this.rowLabel4.setOnClickListener(rowClickListener4);
            this.rowLabel5.setOnClickListener(rowClickListener5);
            this.rowLabel6.setOnClickListener(rowClickListener6);
            this.rowLabel7.setOnClickListener(rowClickListener7);
            this.rowLabel8.setOnClickListener(rowClickListener8);
            this.rowLabel9.setOnClickListener(rowClickListener9);
            this.rowLabel10.setOnClickListener(rowClickListener10);
            this.rowLabel11.setOnClickListener(rowClickListener11);
            this.rowLabel12.setOnClickListener(rowClickListener12);
            this.rowLabel13.setOnClickListener(rowClickListener13);
            this.rowLabel14.setOnClickListener(rowClickListener14);
            this.rowLabel15.setOnClickListener(rowClickListener15);
            this.rowLabel16.setOnClickListener(rowClickListener16);
            this.rowLabel17.setOnClickListener(rowClickListener17);
            // rowLabel18 gets rowClickListener18, the listener built with 25, which is its slot.
            this.rowLabel18.setOnClickListener(rowClickListener18);
            this.rowLabel19.setOnClickListener(rowClickListener19);
            this.rowLabel20.setOnClickListener(rowClickListener20);
            this.rowLabel21.setOnClickListener(rowClickListener21);
            this.rowLabel22.setOnClickListener(rowClickListener22);
            this.rowLabel23.setOnClickListener(rowClickListener23);
            this.rowLabel24.setOnClickListener(rowClickListener24);
            this.rowLabel25.setOnClickListener(rowClickListener25);
            this.rowLabel26.setOnClickListener(rowClickListener26);
            this.rowLabel27.setOnClickListener(rowClickListener27);
            this.rowLabel28.setOnClickListener(rowClickListener28);
            this.rowLabel29.setOnClickListener(rowClickListener29);
            this.rowLabel30.setOnClickListener(rowClickListener30);
            this.rowLabel31.setOnClickListener(rowClickListener31);
            this.rowLabel32.setOnClickListener(rowClickListener32);
            this.rowLabel33.setOnClickListener(rowClickListener33);
            this.rowLabel34.setOnClickListener(rowClickListener34);
            this.rowLabel35.setOnClickListener(rowClickListener35);
            this.rowLabel36.setOnClickListener(rowClickListener36);
            // This is the last of the 37 labels. A label added to the layout needs its own line
            // here, as well as a tag, a listener and a case in onClick.
            this.rowLabel37.setOnClickListener(rowClickListener37);
        }
    }

    /**
     * Stores the activity that clicks are forwarded to. notifyPropertyChanged(2) tells
     * property-change callbacks about variable id 2, the same id setVariable accepts. The rebind
     * it requests does no work unless 0x2 is also set. Passing null is allowed and makes every
     * later click do nothing.
     */
    @Override
    public void setDeveloperModeActivity(DeveloperModeActivity developerModeActivity) {
        // Writes into the inherited mActivity field, which onClick reads again on every click.
        this.mActivity = developerModeActivity;
        synchronized (this) {
            // OR keeps a pending 0x2, so flags of 0x2 become 0x3 rather than 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // Forwards a row click together with the text of the row's tag to the activity
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is the number the listener was built with, from 1 to 37, and equals the slot of
        // the clicked label. Every case runs the same steps, so the number does not change the
        // outcome. The text that is sent comes from the clicked view's tag, not from sourceId.
        switch (sourceId) {
            // Case 1 is reached from rowLabel1 in slot 1, through rowClickListener1.
            case 1: {
                // Copying the field into a local means the null check and the call below use the
                // same reference, even if setDeveloperModeActivity replaces the field between
                // them.
                DeveloperModeActivity activity = this.mActivity;
                // A null activity (before any setter call, or after one with null) or a null view
                // makes the click do nothing.
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    // getTag returns the String set in the constructor. toString on a String
                    // returns the same text, so showPopup receives exactly that resource string. A
                    // tag of another type would be sent as its toString result.
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        // showPopup receives the clicked label and its tag text, and the activity
                        // decides what to do with them.
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                // Without this break, control would fall into case 2 and call showPopup a second
                // time for the same click.
                break;
            }
            // Reached from rowLabel12, the label in slot 2, through rowClickListener12.
            case 2: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel23, the label in slot 3, through rowClickListener23.
            case 3: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel32, the label in slot 4, through rowClickListener32.
            case 4: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel33 in slot 5, through rowClickListener33.
            case 5: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel34 in slot 6, through rowClickListener34.
            case 6: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel35 in slot 7, through rowClickListener35.
            case 7: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel36 in slot 8, through rowClickListener36.
            case 8: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel37 in slot 9, the last label in text order.
            case 9: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel2, which sits in slot 10, through rowClickListener2.
            case 10: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel3 in slot 11, through rowClickListener3.
            case 11: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel4 in slot 12, through rowClickListener4.
            case 12: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel5 in slot 13, through rowClickListener5.
            case 13: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel6 in slot 14, through rowClickListener6.
            case 14: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel7 in slot 15, through rowClickListener7.
            case 15: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel8 in slot 16, through rowClickListener8.
            case 16: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel9 in slot 17, through rowClickListener9.
            case 17: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel10 in slot 18, through rowClickListener10.
            case 18: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel11 in slot 19, through rowClickListener11.
            case 19: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel13 in slot 20. The label numbers skip 12 here because
            // rowLabel12 took slot 2.
            case 20: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel14 in slot 21, through rowClickListener14.
            case 21: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel15 in slot 22, through rowClickListener15.
            case 22: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel16 in slot 23, through rowClickListener16.
            case 23: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel17 in slot 24, through rowClickListener17.
            case 24: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel18 in slot 25, through rowClickListener18.
            case 25: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel19 in slot 26, through rowClickListener19.
            case 26: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel20 in slot 27, through rowClickListener20.
            case 27: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel21 in slot 28, through rowClickListener21.
            case 28: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel22 in slot 29, through rowClickListener22.
            case 29: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel24 in slot 30. The label numbers skip 23 because rowLabel23
            // took slot 3.
            case 30: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel25 in slot 31, through rowClickListener25.
            case 31: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel26 in slot 32, through rowClickListener26.
            case 32: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel27 in slot 33, through rowClickListener27.
            case 33: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel28 in slot 34, through rowClickListener28.
            case 34: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel29 in slot 35, through rowClickListener29.
            case 35: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel30 in slot 36, through rowClickListener30.
            case 36: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached from rowLabel31 in slot 37, the highest number any listener is built with.
            case 37: {
                DeveloperModeActivity activity = this.mActivity;
                if (activity != null && callbackArg_0 != null) {
                    callbackArg_0.getTag();
                    if (callbackArg_0.getTag() != null) {
                        callbackArg_0.getTag().toString();
                        activity.showPopup(callbackArg_0, callbackArg_0.getTag().toString());
                    }
                }
                break;
            }
            // Reached only by a number outside 1 to 37, and none of the listeners built in the
            // constructor carries such a number.
            default:
                break;
        }
    }
}
