package app.state;

/**
 * Past-tense names: each constant records an action that already happened.
 */
public enum CartEvent {
    /**
     * User claimed a coupon
     */
    DidRedeemCoupon,

    /**
     * User put an item to shopping cart
     */
    DidAddToCart,
}
