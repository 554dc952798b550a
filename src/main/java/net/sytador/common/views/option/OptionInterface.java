/*
 * Declares the callbacks that option fragments use to report selection, value, save, removal,
 * change and reload events to their host and to show messages. Extending Parcelable lets an
 * implementation travel in a fragment's arguments Bundle, as each newInstance does.
 */
package net.sytador.common.views.option;

import android.os.Parcelable;

public interface OptionInterface extends Parcelable {

    public void onOptionChanged(int position);

    public void selectOption(int position);

    public void setOptionValue(int position, int value);

    public void saveOption(int position, String errorMessage, String errorUrl, String optionTValue, String optionWarningImgPath);

    public void removeOption(int position);

    public void changeOption(int level, int position, String optionCodeArray, String optionText);

    public void reloadOption(int position);

    public void deselectOption(int position);

    public void notifyOption(int position);

    public void showDialogMessage(String title, String message, String okText);

    public void showMessage(String message);
}
