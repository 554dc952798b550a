/*
 * Shows a product's option groups in a list and turns the shopper's picks into one script call for
 * the host activity. There are three kinds of group: inventory, main option and text input. Taps
 * come back through the public methods, which set open and validation flags on the shared
 * OptionViewData, rebuild the display list through the view model, notify the adapter and scroll
 * to the target row. After each change, submitOptions gathers every open choice into
 * "$$"-terminated strings and passes the call string to optionInterface once every group is valid.
 * Inventory levels before the last call saveOption to fetch the next level, and replaceInventory
 * takes the JSON result. onCreateView must run before refresh, and refresh must run before any
 * selection method.
 */
package net.sytador.common.views.option;

import app.databinding.LoadingListBinding;

import adapter.OptionSelectAdapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import analytics2.AnalyticsLogger;
import logging.Logger;
import net.sytador.common.R;
import net.sytador.common.data.models.option.OptionInitData;
import net.sytador.common.data.models.option.OptionViewData;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.views.SnackbarToast;
import net.sytador.common.views.option.model.OptionSelectViewModel;
import app.util2.AppUtils;

/**
 * 옵션을 보여주는 fragment 입니다.
 * 옵션을 선택하거나 slide 되어 있는 옵션을 접고 펼침이시 해당 interface 를 통해서
 * activity 로 전달됩니다.
 */
@AndroidEntryPoint
public class OptionSelectFragment extends Hilt_OptionSelectFragment {

    /**
     * Set from onAttach when the host is an AppCompatActivity, with initView falling back to
     * getActivity; several methods cast it to ShoppingWebActivity, so the host must be that class.
     */
    private AppCompatActivity activity;

    private OptionInterface optionInterface;
    private OptionViewData optionViewData;
    private Context context;

    /**
     * Created empty by readArguments.
     */
    public ArrayList selectedOptions;

    /**
     * Window size in pixels, read once in initView.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Adapter row that scrollToTarget scrolls to; it is read when the posted task runs, so a later
     * write within the delay wins.
     */
    private int targetPosition;
    /**
     * Delays in milliseconds for scrollToTarget: 10 after a selection, 500 after opening a
     * custom-entry row.
     */
    private int shortDelay = 10;
    private int longDelay = 500;

    /**
     * Inventory selections, each value followed by "$$"; filled by collectSelections and reset by
     * clearSelections.
     */
    private String selClientNames = "";
    private String selClientValues = "";
    private String selTexts = "";
    private String selPrices = "";

    /**
     * Main-option selections in the same "$$"-terminated form.
     */
    private String optionClientNames = "";
    private String optionSelNos = "";
    private String optionClientValues = "";
    private String optionPrices = "";

    /**
     * Text-input entries in the same "$$"-terminated form; only non-empty inputs are added.
     */
    private String textSelNos = "";
    private String textClientNames = "";
    private String textInputs = "";

    /**
     * Serial number of the last open inventory detail seen by collectSelections.
     */
    private String selNo;
    private int purchaseUnit = 1;
    /**
     * Last call string sent to optionInterface; refresh resets it to empty, and while it stays
     * empty refresh skips rebuilding unless the adapter is missing or showScroll is set.
     */
    private String lastOptionString;
    private int optionCount = 0;

    /**
     * When true, setTextInput does not submit, and submitOptions skips its pending branch.
     */
    private boolean suppressMessage = false;
    /**
     * While true, the first branch of submitOptions cannot send; refresh sets it from its argument
     * and submitForced leaves it true.
     */
    private boolean forceSubmit = false;
    /**
     * Set when an automatic submit finds an unselected inventory or main group, so a later fully
     * valid pass in the fallback branch still sends once.
     */
    boolean pendingSubmit = false;
    /**
     * Validation results recomputed by collectSelections on every submit.
     */
    private boolean inventoryValid = true;
    private boolean optionValid = true;
    private boolean textValid = true;

    private LoadingListBinding binding;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;

    private OptionSelectAdapter adapter;
    private OptionSelectViewModel viewModel;

    private OptionInitData currentOption;
    private ArrayList pendingItems = new ArrayList<>();
    private ArrayList displayList;

    /**
     * One quoted, escaped value per inventory level, with five slots for levels 0 to 4; the first
     * four go to saveOption.
     */
    private String[] selectedValues;

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    @Inject
    AnalyticsLogger navigator;

    @Inject
    Gson gson;

    /**
     * The context comes from the inflated binding, so this runs after inflation in onCreateView.
     */
    private void init() {
        context = binding.getRoot().getContext();
    }

    private void initView() {
        if (activity == null)
            activity = (AppCompatActivity) getActivity();
        // Reads the default display size in pixels into screenWidth and screenHeight.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        binding.emptyText.setOnClickListener(v -> onSelectClick(v));
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Removal animation is skipped: the holder is reported finished at once, and false tells
        // the animator there is nothing pending to run.
        binding.list.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateRemove(RecyclerView.ViewHolder holder) {
                dispatchRemoveFinished(holder);
                return false;
            }
        });

        layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
        // SNAP_TO_START scrolls until the target row's top lines up with the list's top.
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };


    }

    /**
     * Hides the progress indicator and shows the list, called before each new adapter is attached.
     */
    private void showList() {
        binding.progress.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
    }

    /**
     * Empties every accumulator so the next collection does not append to old values.
     */
    private void clearSelections() {
        selClientNames = "";
        selClientValues = "";
        selTexts = "";
        selPrices = "";

        optionClientNames = "";
        optionSelNos = "";
        optionClientValues = "";
        optionPrices = "";

        textSelNos = "";
        textClientNames = "";
        textInputs = "";
    }

    /**
     * listener
     *
     * @param view 선택한 뷰
     */
    private void onSelectClick(View view) {
        // Any tap on the empty-state text is reported as index 0.
        optionInterface.selectOption(0);
    }

    /**
     * 옵션 데이터 세팅
     */
    private void collectSelections() {
        // Builds the three accumulator groups and validity flags from the flags set by the
        // selection methods. Example: two inventory groups named Color and Size with open details
        // Red and L give selClientNames "Color$$Size$$" and selClientValues "Red$$L$$".
        inventoryValid = true;
        optionValid = true;
        textValid = true;

        clearSelections();
        if (optionViewData.getInventoryDataList() == null)
            inventoryValid = true;
        else if (optionViewData.getInventoryDataList().size() > 0) {
            for (int i = 0; i < optionViewData.getInventoryDataList().size(); i++) {
                // The first inventory group not yet validated sets inventoryValid to false and
                // stops the loop, so groups after it are not collected.
                if (inventoryValid == true && optionViewData.getInventoryDataList().get(i).isCheckValidation() == false) {
                    inventoryValid = optionViewData.getInventoryDataList().get(i).isCheckValidation();
                    break;
                } else if (optionViewData.getInventoryDataList().get(i).getOptionDatailList() != null && optionViewData.getInventoryDataList().get(i).getOptionDatailList().size() > 0) {
                    for (int j = 0; j < optionViewData.getInventoryDataList().get(i).getOptionDatailList().size(); j++) {
                        if (optionViewData.getInventoryDataList().get(i).getOptionDatailList().get(j).isOpen()) {
                            // Overwritten for each open detail, so the last one wins.
                            selNo = optionViewData.getInventoryDataList().get(i).getOptionDatailList().get(j).getSelNo();

                            selClientNames += optionViewData.getInventoryDataList().get(i).getSelClientName() + "$$";
                            selClientValues += optionViewData.getInventoryDataList().get(i).getOptionDatailList().get(j).getSelClientValue() + "$$";
                            selTexts += optionViewData.getInventoryDataList().get(i).getOptionDatailList().get(j).getSelText() + "$$";
                            selPrices += optionViewData.getInventoryDataList().get(i).getOptionDatailList().get(j).getSelPrice() + "$$";

                        }
                    }
                }
            }
        } else {
            inventoryValid = true;
        }

        if (optionViewData.getOptionDataList() == null)
            optionValid = true;
        else if (optionViewData.getOptionDataList().size() > 0) {
            for (int i = 0; i < optionViewData.getOptionDataList().size(); i++) {
                // Unlike inventory, an unvalidated main group does not stop the loop, so open
                // details in later groups are still collected.
                if (optionValid == true && optionViewData.getOptionDataList().get(i).isCheckValidation() == false) {
                    optionValid = optionViewData.getOptionDataList().get(i).isCheckValidation();
                }
                if (optionViewData.getOptionDataList().get(i).getOptionDatailList() != null && optionViewData.getOptionDataList().get(i).getOptionDatailList().size() > 0) {
                    for (int j = 0; j < optionViewData.getOptionDataList().get(i).getOptionDatailList().size(); j++) {
                        if (optionViewData.getOptionDataList().get(i).getOptionDatailList().get(j).isOpen()) {
                            optionClientNames += optionViewData.getOptionDataList().get(i).getSelClientName() + "$$";
                            optionSelNos += optionViewData.getOptionDataList().get(i).getOptionDatailList().get(j).getSelNo() + "$$";
                            optionClientValues += optionViewData.getOptionDataList().get(i).getOptionDatailList().get(j).getSelClientValue() + "$$";
                            optionPrices += optionViewData.getOptionDataList().get(i).getOptionDatailList().get(j).getSelPrice() + "$$";
                        }
                    }
                }
            }
        } else optionValid = true;


        if (optionViewData.getTextOptionDataList() == null)
            textValid = true;
        else if (optionViewData.getTextOptionDataList().size() > 0) {
            for (int i = 0; i < optionViewData.getTextOptionDataList().size(); i++) {
                // The null check is needed as a separate test because "".equalsIgnoreCase(null)
                // returns false; either empty or null makes the text group invalid but the loop
                // goes on.
                if ("".equalsIgnoreCase(optionViewData.getTextOptionDataList().get(i).getInputText()) || optionViewData.getTextOptionDataList().get(i).getInputText() == null) {
                    textValid = false;
                } else {
                    textSelNos += optionViewData.getTextOptionDataList().get(i).getSelNo() + "$$";
                    textClientNames += optionViewData.getTextOptionDataList().get(i).getSelClientName() + "$$";
                    textInputs += optionViewData.getTextOptionDataList().get(i).getInputText() + "$$";
                }
            }
        } else textValid = true;

    }

    /**
     * If the "interface" argument is missing or fails to unparcel, the exception is swallowed and
     * optionInterface keeps its previous value, which is null on a new fragment.
     */
    private void readArguments() {
        selectedOptions = new ArrayList<>();
        try {
            optionInterface = getArguments().getParcelable("interface");
        } catch (Exception ignored) {
        }
    }

    /**
     * Factory that puts the view data and callback in the arguments bundle so they are saved with
     * the fragment.
     */
    public static OptionSelectFragment newInstance(OptionViewData viewData, OptionInterface optionInterface) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("optionViewData", viewData);
        arguments.putParcelable("interface", optionInterface);

        OptionSelectFragment fragment = new OptionSelectFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Replaces the adapter on every call and resets all five selectedValues slots to null,
     * dropping earlier inventory picks.
     */
    private void setupAdapter() {
        showList();
        adapter = new OptionSelectAdapter((AppCompatActivity) getActivity(), displayList, this);
        binding.list.setAdapter(adapter);
        selectedValues = new String[5];
        Arrays.fill(selectedValues, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The runnable is posted through a Handler on the calling thread's looper and reads
     * targetPosition only when it runs.
     */
    private void scrollToTarget(int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (targetPosition == 0) {
                    smoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(smoothScroller);
                } else {
                    smoothScroller.setTargetPosition(targetPosition);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        }, delay);
    }

    /**
     * 옵션과 초기화 하는 메소드 입니다.
     *
     * @param optionViewData OptionViewData
     * @param level          Integer
     * @param value          String
     * @param invetoryType   Boolean
     * @param showScroll     Boolean
     * @param forceSubmit    Boolean
     */
    public void refresh(OptionViewData optionViewData, int level, String value, boolean invetoryType, boolean showScroll, boolean forceSubmit) {
        // Rebuilds when a previous submit recorded a call string, when no adapter exists yet, or
        // when showScroll asks for an auto-select. Otherwise the call does nothing, even with new
        // data.
        if (AppUtils.isNotEmpty(lastOptionString) || adapter == null || showScroll) {
            lastOptionString = "";
            this.optionViewData = optionViewData;
            displayList = viewModel.buildViewItems(optionViewData, 0, true);
            this.forceSubmit = forceSubmit;
            // Purchase units of 1 or less become 1; for example 0 becomes 1 and 3 stays 3.
            if (optionViewData.getQtyData().getPurchaseUnit() > 1) {
                purchaseUnit = optionViewData.getQtyData().getPurchaseUnit();
            } else purchaseUnit = 1;
            setupAdapter();
            clearSelections();

            if (showScroll) selectByValue(level, value, invetoryType);
        }
    }

    /**
     * 초기화시 autoselect 하는 부분 입니다.
     *
     * @param level
     * @param value
     * @param invetoryType
     */
    public void selectByValue(int level, String value, boolean invetoryType) {
        // Finds the detail whose selValue matches value, ignoring case. With no match, index 0 and
        // an empty client value are used. value must not be null.
        String selectClientValue = "";
        int selectValueIndex = 0;

        if (invetoryType) {
            currentOption = optionViewData.getInventoryDataList().get(level);

        } else {
            currentOption = optionViewData.getOptionDataList().get(level);

        }

        if (currentOption.getOptionDatailList() != null) {
            for (int i = 0; i < currentOption.getOptionDatailList().size(); i++) {
                //동일한 벨류에 clienValue 를 가져온다.
                if (value.equalsIgnoreCase(currentOption.getOptionDatailList().get(i).getSelValue())) {
                    selectClientValue = currentOption.getOptionDatailList().get(i).getSelClientValue();
                    selectValueIndex = i;
                    break;
                }
            }

            // Row position 0 is passed, and the inventory flag is inverted into isMainOption.
            selectAndAdvance(0, level, selectValueIndex, selectClientValue, !invetoryType);
        }

    }

    /**
     * 옵션 선택시 동작하는 메소드
     * 보여줄 리스트와 다음 단계로 넘어가야 한다.(SmoothScroll)
     */
    public void selectOption(int level, int selectIndex) {
        // Scroll target is the level itself, not level + 1 as in selectAndAdvance.
        targetPosition = level;
        //한번 초기화로 돌린다.
        currentOption = optionViewData.getOptionDataList().get(level);
        // Only one detail per group may be open, so all are closed before the chosen one is
        // opened.
        for (int idx = 0; idx < currentOption.getOptionDatailList().size(); idx++) {
            currentOption.getOptionDatailList().get(idx).setOpen(false);
        }
        currentOption.getOptionDatailList().get(selectIndex).setOpen(true);
        currentOption.setCheckValidation(true);

        // Any failure here, such as a missing next group or null detail list, is only logged, and
        // the submit and scroll below still run.
        try {
            //다음 옵션이 있고 아직 선택되지 않은 경우
            if (optionViewData.getOptionDataList().size() > (level + 1) && optionViewData.getOptionDataList().get(level + 1).getOptionDatailList().size() != 2 && !optionViewData.getOptionDataList().get(level + 1).isCheckValidation()) {
                // The next group is opened only if it exists, does not have exactly two details
                // and is not yet validated.
                optionViewData.getOptionDataList().get(level + 1).setOpen(true);

                displayList = viewModel.buildViewItems(optionViewData, selectIndex, false);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception ex) {
            Logger.d(ex);
        }


        submitOptions(false);

        scrollToTarget(shortDelay);
    }


    /**
     * 직접등록 위치로 스크롤 합니다.
     *
     * @param level
     */
    public void openCustomOption(int level) {
        // Scrolls after the longer delay, which covers the drawer closing.
        targetPosition = level;
        scrollToTarget(longDelay);
        ((ShoppingWebActivity) activity).closeOptionDrawer();
    }

    /**
     * 직접등록한 값들에 대해서 선택 한다.
     *
     * @param screenPosition int
     * @param selectIndex    int
     * @param textInput      String
     * @param suppressMessage
     */
    public void setTextInput(int screenPosition, int selectIndex, String textInput, boolean suppressMessage) {
        // The flag persists in the field, so it also affects later submitOptions calls until the
        // next setTextInput.
        this.suppressMessage = suppressMessage;
        // selectIndex indexes the text option list directly, while screenPosition is not used
        // here.
        optionViewData.getTextOptionDataList().get(selectIndex).setInputText(textInput);
        if (!this.suppressMessage) submitOptions(false);
    }

    /**
     * 선택한 옵션의 선택표시를 하는 메소드
     *
     * @param selectIndex
     */
    public void selectWarranty(int selectIndex) {
        // Every warranty entry is closed first so at most one stays open.
        for (int i = 0; i < optionViewData.getWarrantyDataArrayList().size(); i++)
            optionViewData.getWarrantyDataArrayList().get(i).setOpen(false);

        // Index 0 means no warranty; other indexes are shifted by one, so selectIndex 2 selects
        // entry 1.
        if (selectIndex == 0) {
            ((ShoppingWebActivity) activity).clearSelectedWarranty();
        } else {
            optionViewData.getWarrantyDataArrayList().get(selectIndex - 1).setOpen(true);
            ((ShoppingWebActivity) activity).selectWarrantyOption(
                    optionViewData.getWarrantyDataArrayList().get(selectIndex - 1).getRel_gd_no(),
                    optionViewData.getWarrantyDataArrayList().get(selectIndex - 1).getDisp_gd_nm(),
                    optionViewData.getWarrantyDataArrayList().get(selectIndex - 1).getMin_sell_price()
            );
        }
    }

    /**
     * 선택한 옵션에 대한 재설정 하는 메소드 입니다.
     *
     * @param jsonOption String
     */
    public void replaceInventory(String jsonOption) {
        // Parses the level returned by the server after saveOption and rebuilds from that level
        // down.
        OptionInitData selectedOption = gson.fromJson(jsonOption, OptionInitData.class);
        int targetLevel = selectedOption.getLevel();

        // The loop starts at list index targetLevel, and the group whose level field equals it is
        // replaced. Example: with levels 0, 1 and 2 and a reply for level 1, index 1 takes the new
        // details and index 2 loses its details and closes.
        for (int i = targetLevel; i < optionViewData.getInventoryDataList().size(); i++) {

            // Names are read before any replacement so the new object keeps the existing labels.
            String clientName = optionViewData.getInventoryDataList().get(i).getSelClientName();
            String selName = optionViewData.getInventoryDataList().get(i).getSelName();

            if (optionViewData.getInventoryDataList().get(i).getLevel() == selectedOption.getLevel()) {
                optionViewData.getInventoryDataList().set(i, selectedOption);
                optionViewData.getInventoryDataList().get(i).setSelClientName(clientName);
                optionViewData.getInventoryDataList().get(i).setSelName(selName);
                optionViewData.getInventoryDataList().get(i).setOpen(true);
            } else {
                optionViewData.getInventoryDataList().get(i).setSelClientName(clientName);
                optionViewData.getInventoryDataList().get(i).setSelName(selName);
                // Deeper levels depend on the choice above them, so their details are dropped
                // until they are fetched again.
                optionViewData.getInventoryDataList().get(i).setOptionDatailList(null);
                optionViewData.getInventoryDataList().get(i).setOpen(false);

            }
        }
        displayList = viewModel.buildViewItems(optionViewData, targetLevel, false);
        adapter.notifyDataSetChanged();
        scrollToTarget(shortDelay);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Shows a short toast when a hardware keyboard is attached or detached; other values show
        // nothing.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            Toast.makeText(context, "keyboard visible", Toast.LENGTH_SHORT).show();
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            Toast.makeText(context, "keyboard hidden", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: init reads the binding's context, initView uses that context for the
        // scroller, and readArguments sets the callback used by every submit.
        binding = LoadingListBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(OptionSelectViewModel.class);
        init();
        initView();
        readArguments();
        return binding.getRoot();
    }

    /**
     * 로그를 전송합니다.
     *
     * @param category
     * @param screenId
     */
    public void openUrl(Context context, String category, String screenId) {
        // Forwards the category and screen id to the analytics logger with the given context.
        navigator.logCustomEvent(context, category, screenId);
    }

    /**
     * 모든 정보를 수집하여 activity 로 dispatch 를 한다.
     *
     * @param showUnselectedText
     */
    public void submitOptions(boolean showUnselectedText) {
        // Each call recollects all selections first, so the result reflects the current flags.
        String selectOptionString = "";
        this.collectSelections();
        //만약 정상적으로 선택됐다면 옵션을 담는다.
        if (inventoryValid && optionValid && textValid && !forceSubmit) {
            // The call has fourteen arguments: purchase unit, an empty string, selNo, four
            // inventory strings, four main-option strings with prices before client values, and
            // three text strings, each escaped inside single quotes.
            selectOptionString = "(Area_Option.App.AddMultiOptionFromApp(" + purchaseUnit + ",'','" + escapeJs(selNo) + "','" + escapeJs(selClientNames) + "','" + escapeJs(selClientValues) + "','" + escapeJs(selTexts) + "','" + escapeJs(selPrices) + "','" + escapeJs(optionClientNames) + "','" + escapeJs(optionSelNos) + "','" + escapeJs(optionPrices) + "','" + escapeJs(optionClientValues) + "','" + escapeJs(textSelNos) + "','" + escapeJs(textClientNames) + "','" + escapeJs(textInputs) + "'))";
            lastOptionString = selectOptionString;
            optionInterface.showMessage(selectOptionString);
        } else if (showUnselectedText) {
            //하나라도 미선택시 보여줄 메시지
            SnackbarToast snackbarToast = new SnackbarToast(activity, context);
            snackbarToast.showMessageSnackbar(binding.getRoot().findViewById(R.id.empty), context.getString(R.string.txt_option_unselected), 0, true);
        } else if (!suppressMessage && textValid) {
            if (!inventoryValid || !optionValid) {
                pendingSubmit = true;
            }
            if (inventoryValid && optionValid && textValid && pendingSubmit) {
                selectOptionString = "(Area_Option.App.AddMultiOptionFromApp(" + purchaseUnit + ",'','" + escapeJs(selNo) + "','" + escapeJs(selClientNames) + "','" + escapeJs(selClientValues) + "','" + escapeJs(selTexts) + "','" + escapeJs(selPrices) + "','" + escapeJs(optionClientNames) + "','" + escapeJs(optionSelNos) + "','" + escapeJs(optionPrices) + "','" + escapeJs(optionClientValues) + "','" + escapeJs(textSelNos) + "','" + escapeJs(textClientNames) + "','" + escapeJs(textInputs) + "'))";
                lastOptionString = selectOptionString;
                optionInterface.showMessage(selectOptionString);
                pendingSubmit = false;
            }
        }
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Clears forceSubmit so this call can send when all groups are valid, or show the unselected
     * message if not, then sets it back to true.
     */
    public void submitForced() {
        forceSubmit = false;
        submitOptions(true);
        forceSubmit = true;
    }

    /**
     * list 내에서의 콤포넌트 클릭.
     *
     * @param position
     * @param level
     * @param selectIndex
     * @param selClientValue
     * @param isMainOption
     */
    public void selectAndAdvance(int position, int level, int selectIndex, String selClientValue, boolean isMainOption) {
        // Records one choice and either moves the list on or asks for the next inventory level.
        // The main-option count is used below to close every main group.
        optionCount = optionViewData.getOptionDataList().size();

        // Both branches target the row after the tapped one.
        if (isMainOption) {
            targetPosition = position + 1;
            currentOption = optionViewData.getOptionDataList().get(level);

        } else {
            targetPosition = position + 1;
            currentOption = optionViewData.getInventoryDataList().get(level);
        }

        currentOption.setCheckValidation(true);
        currentOption.setSelNameTemp(selClientValue);

        for (int idx = 0; idx < currentOption.getOptionDatailList().size(); idx++) {
            currentOption.getOptionDatailList().get(idx).setOpen(false);
        }

        currentOption.getOptionDatailList().get(selectIndex).setOpen(true);

        //모든 옵션을 접는다.
        for (int idx = 0; idx < optionCount; idx++) {
            optionViewData.getOptionDataList().get(idx).setOpen(false);
        }
        // The chosen group collapses after its pick, and for main options every group has just
        // been closed.
        currentOption.setOpen(false);

        if (isMainOption) {
            //현재옵션이 마지막 개가 아니면서 다음 것을 선택해야 하는 경우
            if (optionCount - 1 != level && !optionViewData.getOptionDataList().get(level + 1).isCheckValidation()) {
                optionViewData.getOptionDataList().get(level).setOpen(false);
                optionViewData.getOptionDataList().get(level + 1).setOpen(true);
            }

            displayList = viewModel.buildViewItems(optionViewData, selectIndex, false);
            adapter.notifyDataSetChanged();

            submitOptions(false);

            scrollToTarget(shortDelay);

        } else {
            // The last inventory level opens the first main group if it has no choice yet, then
            // rebuilds and submits.
            if ((optionViewData.getInventoryDataList().size() - 1) == level) {
                if (optionViewData.getOptionDataList().size() > 0) {
                    if (!optionViewData.getOptionDataList().get(0).isCheckValidation()) {
                        optionViewData.getOptionDataList().get(0).setOpen(true);
                    }
                }

                displayList = viewModel.buildViewItems(optionViewData, selectIndex, false);
                adapter.notifyDataSetChanged();
                submitOptions(false);

                scrollToTarget(shortDelay);

            } else {
                // An earlier inventory level stores its quoted value, clears every deeper slot,
                // and asks the host for the next level. Example: with three levels and Small
                // picked at level 0, slots become "'Small'", null, null, and saveOption receives
                // level 1.
                selectedValues[level] = "'" + escapeJs(optionViewData.getInventoryDataList().get(level).getOptionDatailList().get(selectIndex).getSelValue()) + "'";
                for (int lvl = level + 1; lvl < optionViewData.getInventoryDataList().size(); lvl++)
                    selectedValues[lvl] = null;
                optionInterface.saveOption(optionViewData.getInventoryDataList().get(level).getLevel() + 1, selectedValues[0],
                        selectedValues[1], selectedValues[2], selectedValues[3]);
            }
        }
    }

    /**
     * 셀렉트당시에 자동으로 오픈상태로 바꿔줄때.
     *
     * @param tempPosition
     * @param level
     * @param state
     * @param isMainOption
     */
    public void setOpenState(int tempPosition, int level, boolean state, boolean isMainOption) {
        // Main groups act as an accordion with at most one open, while an inventory group is
        // toggled alone.
        targetPosition = tempPosition;
        if (isMainOption) {
            for (int idx = 0; idx < optionViewData.getOptionDataList().size(); idx++) {
                optionViewData.getOptionDataList().get(idx).setOpen(false);
            }
            optionViewData.getOptionDataList().get(level).setOpen(state);
        } else {
            optionViewData.getInventoryDataList().get(level).setOpen(state);
        }


        displayList = viewModel.buildViewItems(optionViewData, level, false);
        adapter.notifyDataSetChanged();
        scrollToTarget(shortDelay);
    }
}
