package net.sytador.common.domain.models.web

/**
 * Selects the delivery address view by login state and whether an address exists.
 */
enum class DeliveryAddressViewType {
    LOGIN_AND_HAS_ADDRESS, //로그인상태에 배송지가 있는경우
    LOGIN_AND_NO_ADDRESS,//로그인상태에 배송지가 없는경우
    NOT_LOGIN // 비로그인상태
}
