/*
 * A protobuf-lite message that holds a single repeated field, number 1, of Item messages, with
 * parsing, size computation, serialization and a builder. Parsing goes through PARSER, which runs
 * the stream constructor: it reads tags until the input ends, gathers items, and copies
 * unrecognized fields into unknownFields. The builder's stream mergeFrom runs PARSER and then
 * merges the result, including a partial result when parsing fails. Builder and message share list
 * instances, and the builder copies its list on the first change; bit 0x1 is set only while the
 * builder owns a private mutable ArrayList. The serialized size is computed once and cached, and
 * writeTo emits each item as field 1 followed by the raw unknown bytes.
 */
package message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder{
    // Use ItemList.newBuilder() to construct.
    private ItemList(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.h();
    }
    /**
     * Skips initFields, so items_ stays unset; the static initializer calls initFields right after
     * building DEFAULT_INSTANCE with this constructor.
     */
    private ItemList(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    private ItemList(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput = com.google.protobuf.CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 when the input is exhausted, which ends the loop. Tag 10 below
                // is (1 << 3) | 2, that is field 1 with wire type 2.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // field 1, length-delimited
                    case 10: {
                        // The first item of this parse swaps the shared empty list for a fresh
                        // ArrayList, and the bit stops later items from allocating again.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            items_ = new ArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // readMessage reads a length prefix and then exactly that many bytes as
                        // one Item.
                        items_.add(input.readMessage(Item.PARSER, extensionRegistry));
                        break;
                    }
                    default: {
                        // An unrecognized field is copied into the unknown-field output so it
                        // survives reserialization; a false return stops the parse.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaching this partly built message lets a caller such as the builder's mergeFrom
            // keep the items read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs after success and after failure alike, so the list a caller can reach,
            // even on an unfinished message, is read-only.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items_ = Collections.unmodifiableList(items_);
            }
            try {
                // Flushing moves any buffered bytes into unknownFieldsOutput before its ByteString
                // is taken; a flush error is ignored and whatever was written is kept.
                unknownFieldsCodedOutput.flush();
            } catch (IOException e) {
            } finally {
                unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private static final ItemList DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ItemList(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser PARSER =
            new com.google.protobuf.AbstractParser() {
                @Override
                public ItemList parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return new ItemList(input, extensionRegistry);
                }
            };

    private final com.google.protobuf.ByteString unknownFields;
    /**
     * -1 marks the size as not yet computed; any other value is returned as is.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the item's own size. An
            // item of 5 bytes adds 1 + 1 + 5 = 7.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, (com.google.protobuf.MessageLite) items_.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private void initFields() {
        items_ = Collections.emptyList();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        // Computing the size first fills the cached sizes, which writeMessage needs for each
        // item's length prefix.
        getSerializedSize();
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(1, (com.google.protobuf.MessageLite) items_.get(i));
        }

        // Unknown fields are written after the known ones, so bytes this class does not recognize
        // survive a parse and write round trip.
        output.writeRawBytes(unknownFields);
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields to check, so it caches 1 and reports itself
        // initialized.
        memoizedIsInitialized = 1;
        return true;
    }

    // repeated Item items = 1;
    private List items_;
    public int getItemsCount() {
        return items_.size();
    }
    /**
     * Returns the stored list itself without copying it.
     */
    public List getItemsList() {
        return items_;
    }

    public static ItemList.ItemListBuilder newBuilder() { return ItemList.ItemListBuilder.create(); }
    @Override
    public ItemList.ItemListBuilder newBuilderForType() { return newBuilder(); }
    @Override
    public ItemList.ItemListBuilder toBuilder() { return newBuilder(this); }

    /**
     * The new builder starts out sharing the prototype's list and copies it only when it is
     * changed.
     */
    public static ItemList.ItemListBuilder newBuilder(ItemList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static final class ItemListBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
            implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Bit 0x1 is set while items_ is this builder's own mutable ArrayList and clear while the
         * list is shared or read-only.
         */
        private int bitField0_;
        public ItemListBuilder mergeFrom(ItemList other) {
            // An identity check: merging the default instance changes nothing, unknown fields
            // included.
            if (other == ItemList.getDefaultInstance()) return this;
            if (!other.items_.isEmpty()) {
                // An empty builder simply takes the other list by reference and clears the bit. A
                // builder with 2 items copies its list if it is shared, then appends, so merging 3
                // more items gives 5.
                if (items_.isEmpty()) {
                    items_ = other.items_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureItemsIsMutable();
                    items_.addAll(other.items_);
                }
            }
            // Unknown bytes are appended in the order the messages are merged.
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }

        /**
         * Starts as the shared immutable empty list with bit 0x1 clear, so the first change makes
         * a copy.
         */
        private List items_ = Collections.emptyList();
        private static ItemListBuilder create() {
            return new ItemListBuilder();
        }
        private void maybeForceBuilderInitialization() {
        }


        @Override
        public com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(com.google.protobuf.GeneratedMessageLite message) {
            // The cast throws ClassCastException if any message other than an ItemList is passed.
            return mergeFrom((ItemList) message);
        }

        @Override
        public ItemList.ItemListBuilder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            ItemList parsedMessage = null;

            try {
                parsedMessage =
                        (ItemList) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Whatever message e.getUnfinishedMessage() returns is merged, when non-null, before the exception
                // propagates, so entries read before the error are kept.
                parsedMessage = (ItemList) e.getUnfinishedMessage();
                throw e;
            } finally {
                // The merge happens in finally, so both a fully parsed message and the unfinished
                // one taken from the exception are merged.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }


        // Copies a shared list before it is modified.
        private void ensureItemsIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                items_ = new ArrayList(items_);
                bitField0_ |= 0x00000001;
            }
        }
        @Override
        public ItemList build() {
            ItemList result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // Freezes the builder's own list and clears the bit. The message and the builder then
            // share a read-only list, and the builder's next change copies it, so the built
            // message never sees later edits.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                items_ = Collections.unmodifiableList(items_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.items_ = items_;
            return result;
        }

        @Override
        public ItemListBuilder clone() {
            // buildPartial freezes this builder's list as a side effect, and the fresh builder
            // then shares that list until either builder changes it.
            return create().mergeFrom(buildPartial());
        }

        private ItemListBuilder() {
            maybeForceBuilderInitialization();
        }

    }
}
