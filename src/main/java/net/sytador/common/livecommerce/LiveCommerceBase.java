package net.sytador.common.livecommerce;

/**
 * 라이브 커머스 관련 내용
 */
public abstract class LiveCommerceBase {
}
