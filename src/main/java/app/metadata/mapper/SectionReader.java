package app.metadata.mapper;

import java.util.List;

import message.ItemModule;
import message.MessageData;
import message.MessageLink;
import message.ProtoType;
import message.ProtoTypeParameter;

import query.SectionQuery;

import app.media2.ItemCallback;

import types.TypeBase;

/**
 * Section loading contract; every loader returns a raw List, so callers cast each element
 * themselves.
 */
public interface SectionReader {

    List loadSections(BeautyFragmentComponent viewModelStoreOwner, SectionQuery query, AnalyticsLogger logger);

    List loadHeaders(ProtoType messageLite, ItemCallback itemCallback);

    /**
     * Same inputs as loadSections, plus an int and an ItemModule.
     */
    List loadSectionsPage(BeautyFragmentComponent viewModelStoreOwner, SectionQuery query, AnalyticsLogger logger, int i, ItemModule itemModule);

    List loadItems(ProtoTypeParameter messageLite, ItemCallback itemCallback);

    List loadSummaries(BeautyFragmentComponent viewModelStoreOwner, SectionQuery query, AnalyticsLogger logger);

    List loadBanners(BeautyFragmentComponent viewModelStoreOwner, MessageData messageData);

    /**
     * The Async variants return Object, not List; the TypeBase argument decides nothing visible in
     * this interface.
     */
    Object loadBannersAsync(BeautyFragmentComponent viewModelStoreOwner, MessageData messageData, TypeBase typeBase);

    /**
     * Works on a single Node, with no owner or query.
     */
    List parseSection(BeautyFragmentComponent.Node node);

    Object loadSectionsAsync(BeautyFragmentComponent viewModelStoreOwner, MessageData messageData, TypeBase typeBase);

    List loadLinks(BeautyFragmentComponent viewModelStoreOwner, MessageLink messageLink);

    List loadLists(BeautyFragmentComponent viewModelStoreOwner, MessageData messageData);
}
