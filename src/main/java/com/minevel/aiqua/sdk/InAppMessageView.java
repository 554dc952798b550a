/*
 * Hosts one in-app campaign as a FrameLayout, choosing its single child in createView from the
 * payload's campaign type: a sized layout, a draggable badge, an HTML view or a creative-studio
 * view, while control-group campaigns get no child. Children report user actions back through the
 * ActionListener methods, or for the HTML view through an anonymous ViewEventListener. These paths
 * forward to the owning ViewCallback with the payload's notification id, and most of them also
 * hide this container. The constructor only stores state, so createView must run before
 * getExpandStatus can report anything but false, and destroy releases the sized and HTML children.
 */
package com.minevel.aiqua.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import action.ActionListener;
import action.CampaignException;
import inapp.ViewEventListener;
import logging.Logger;
import model.Campaign;
import com.minevel.aiqua.sdk.inapp.ui.BadgeContainer;
import com.minevel.aiqua.sdk.inapp.ui.InAppCreativeView;
import com.minevel.aiqua.sdk.inapp.ui.InAppLayout;
import com.minevel.aiqua.sdk.inapp.ui.InAppView;

public class InAppMessageView extends FrameLayout implements ActionListener {
  final private Context context;
  /**
   * Set by createView and null before it runs, which makes getExpandStatus return false.
   */
  private AnalyticsTracker.CampaignType displayType;
  /**
   * At most one of these child references is set by a createView call; getExpandStatus reads the
   * one matching displayType, and destroy clears the sized and HTML ones.
   */
  InAppLayout sizedView;
  InAppView htmlView;
  // creative studio view
  InAppCreativeView floatingView;
  BadgeContainer floatingBadgeView;
  // payload
  Campaign payload;

  // listener
  private final ViewCallback listener;

  InAppMessageView(Context context, final Campaign payload, ViewCallback listener) {
    super(context);
    this.context = context;
    setId(res.Ids.containerId);

    this.listener = listener;
    this.payload = payload;
  }

  /**
   * A CampaignException is logged and swallowed here, so createView returns normally with no badge
   * attached, whereas the other creative types let their exceptions reach createView's caller.
   */
  private void addFloatingView(Campaign payload, boolean expandOnLoad) {
    try {
      BadgeContainer v = new BadgeContainer(context, payload, this, expandOnLoad);
      addView(floatingBadgeView = v);
    } catch (CampaignException e) {
      Logger.e(e, "Create in-app badge failed");
    }
  }

  /**
   * Hides the container before notifying, and passes the accepted flag through as the callback's
   * action argument.
   */
  private void hideAndNotify(boolean accepted) {
    setVisibility(GONE);
    listener.onCloseView(this, payload.getNotificationId(), accepted);
  }

  /**
   * Maps the HTML view's events: a plain close counts as accepted, a permanent close takes the
   * same route as a badge delete, and expand is forwarded to the owner with this container as the
   * view.
   */
  private void addHtmlView(boolean expandOnLoad) throws CampaignException {
    InAppView v = new InAppView(getContext(), payload,
        new ViewEventListener() {

          @Override
          public void onClose() {
            hideAndNotify(true);
          }

          @Override
          public void onPermanentClose() {
            closePermanently();
          }

          @Override
          public void onExpand() {
            listener.onExpand(InAppMessageView.this, payload.getNotificationId());
          }
        }, expandOnLoad);

    addView(htmlView = v);
  }

  /**
   * Each check throws a plain Exception that propagates out of createView, so no creative view is
   * added unless the creative-studio block exists with a non-empty id and version and the resolver
   * returns a non-null endpoint.
   */
  private void addCreativeStudioView() throws Exception {
    model.CreativeStudio cs = payload.getCreativeStudio();
    if (cs == null) {
      throw new Exception("Invalid payload (no cs)");
    }

    if (TextUtils.isEmpty(cs.getId())) {
      throw new Exception("Invalid payload (no id)");
    }

    if (TextUtils.isEmpty(cs.getVersion())) {
      throw new Exception("Invalid payload (no version)");
    }

    String endpoint = new prefs.EndpointResolver(context).getCstudioUrl();
    if (endpoint == null) {
      throw new Exception("missing_cstudio_endpoint");
    }

    InAppCreativeView v = new InAppCreativeView(getContext(), endpoint, payload, this);
    addView(floatingView = v);
  }

  private void addSizedView(boolean expandOnLoad) throws CampaignException {
    InAppLayout v = new InAppLayout(context, payload, this, expandOnLoad);
    addView(sizedView = v);
  }

  /**
   * Reports an accepted close but leaves visibility unchanged, unlike hideAndNotify.
   */
  @Override
  public void onDismiss() {
    listener.onCloseView(this, payload.getNotificationId(), true);
  }

  /**
   * The badge was dragged onto the delete button: the campaign is not shown again.
   */
  @Override
  public void onDelete() {
    closePermanently();
  }

  /**
   * The permanent-close callback runs before onCloseView with action false, so the owner learns
   * the campaign is suppressed before it handles the close itself.
   */
  private void closePermanently() {
    setVisibility(GONE);
    listener.onClosePermanently(this, payload.getNotificationId());
    listener.onCloseView(this, payload.getNotificationId(), false);
  }

  /**
   * Only a null argument counts as accepted: onExit(null) calls hideAndNotify(true), while any
   * non-null string, even an empty one, reports false.
   */
  @Override
  public void onExit(String accepted) {
    hideAndNotify(accepted == null);
  }

  // The creative page has started: the campaign counts as displayed.
  @Override public void onStart() {
    listener.onCreativeStudioStarted();
  }

  /**
   * Returns false for control-group and creative-studio campaigns, before createView, and after
   * destroy has nulled the sized or HTML view.
   */
  boolean getExpandStatus() {
    if (displayType == AnalyticsTracker.CampaignType.Floating && floatingBadgeView != null) {
      return floatingBadgeView.getExpanded();
    }

    if (displayType == AnalyticsTracker.CampaignType.Sized && sizedView != null) {
      return sizedView.getExpanded();
    }

    if (displayType == AnalyticsTracker.CampaignType.Html && htmlView != null) {
      return htmlView.getExpanded();
    }

    return false;
  }

  /**
   * An unrecognised type value makes fromValue return null, which is rejected here; the default
   * branch catches any other enum constant not listed in the switch.
   */
  void createView(boolean expandOnLoad) throws Exception {
    displayType = AnalyticsTracker.CampaignType.fromValue(payload.getCampaignType());
    if (displayType == null) {
      throw new Exception("Invalid message type: " + payload.getCampaignType());
    }

    if (displayType == AnalyticsTracker.CampaignType.ControlGroup) {
      return;
    }

    switch (displayType) {
      case Sized:
        addSizedView(expandOnLoad);
        break;
      case Floating:
        addFloatingView(payload, expandOnLoad);
        break;
      case Html:
        addHtmlView(expandOnLoad);
        break;
      case CreativeStudio:
        addCreativeStudioView();
        break;
      default:
        throw new Exception("Invalid message type: " + displayType);
    }
  }

  /**
   * onExpand has an empty default body, so implementers need only handle the three close and start
   * events.
   */
  interface ViewCallback {
    void onCreativeStudioStarted();
    void onClosePermanently(View view, long campaignId);
    void onCloseView(View view, long campaignId, boolean action);
    default void onExpand(View view, long campaignId) {
    }
  }

  /**
   * Only the sized and HTML children are destroyed and nulled; the badge and creative-studio
   * references are left as they are.
   */
  public void destroy() {
    Logger.d("destroy");

    if (sizedView != null) {
      sizedView.destroy();
      sizedView = null;
    }

    if (htmlView != null) {
      htmlView.destroy();
      htmlView = null;
    }
  }
}
