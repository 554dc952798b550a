/*
 * Turns one metadata sample into a Metadata list of AppInfoTable entries. decode checks the
 * leading table ID, then parseAppInfoTable walks the section with a ParsableBitArray whose
 * position is counted in bits, while the end markers it computes are byte offsets. For each
 * application it reads the control code, then scans that application's descriptor loop for an HTTP
 * base URL and a name. The entry is kept only when both were found, and null is returned when no
 * entry survives.
 */
package media.dvb;

import com.google.common.base.Charsets;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.util.ParsableBitArray;

/**
 * Decodes DVB-SI App Information Table binary data.
 */
public final class DvbMetadataDecoder extends SimpleMetadataDecoder {

  /**
   * get() consumes the table_id, but ParsableBitArray wraps the backing array from index 0.
   * parseAppInfoTable therefore skips the table_id again itself.
   */
  @Override
  protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // 8-bit table ID; only App Information Tables (116) are parsed.
    return buffer.get() == 116
        ? parseAppInfoTable(new ParsableBitArray(buffer.array(), buffer.limit()))
        : null;
  }

  private static Metadata parseAppInfoTable(ParsableBitArray sectionData) {
    sectionData.skipBits(12); // table_id (8), section_syntax_indicator (1), reserved(3).
    int sectionLength = sectionData.readBits(12);
    // sectionLength counts the bytes after the length field, and subtracting 4 stops the
    // application loop before the trailing 4-byte field. After reading the length the reader is at
    // byte 3, so a length of 40 gives sectionEnd 39.
    int sectionEnd = sectionData.getBytePosition() + sectionLength - 4;
    sectionData.skipBits(44); // reserved (18), version_number (5), current_next_indicator (1), section_number (8), last_section_number (8), reserved (4).
    // The reader is at bit 24 + 44 + 12 = 80, which is byte 10, so this byte skip starts on a byte
    // boundary.
    sectionData.skipBytes(sectionData.readBits(12)); // Skip the common descriptors.
    sectionData.skipBits(16); // ETSI_reserved_2 (2), pf_table_id (14).
    List<AppInfoTable> dvbAppInfoTables = new ArrayList<>();
    while (sectionData.getBytePosition() < sectionEnd) {
      // application_id (48).
      sectionData.skipBits(48);
      int applicationControlCode = sectionData.readBits(8); // application_control_code (8).
      // Four reserved bits plus the 12-bit length that follows bring the reader back to a byte
      // boundary after the 56 bits read above.
      sectionData.skipBits(4);
      int applicationDescriptorsLoopLength = sectionData.readBits(12);
      // Byte offset where this application's descriptors end; both the inner loop and the
      // reposition after it depend on it.
      int applicationDescriptorsEndPosition = sectionData.getBytePosition() + applicationDescriptorsLoopLength;
      String baseUrl = null;
      String applicationName = null;
      while (sectionData.getBytePosition() < applicationDescriptorsEndPosition) {
        int applicationDescriptorTag = sectionData.readBits(8);
        int applicationDescriptorLength = sectionData.readBits(8);
        // Computed before the body is parsed, so an unrecognised tag, or a body read only in part,
        // is still skipped by the reposition at the bottom of the loop.
        int nextDescriptorStartPosition = sectionData.getBytePosition() + applicationDescriptorLength;
        if (applicationDescriptorTag == 2) { // Transport protocol descriptor.
          int protocolId = sectionData.readBits(16);
          sectionData.skipBits(8); // transport_protocol_label (8).
          // For any other protocol ID baseUrl stays as it was, and the descriptor's remaining
          // bytes are skipped by the jump to nextDescriptorStartPosition.
          if (protocolId == 3) { // HTTP transport protocol.
            // URL entries are read until the descriptor ends, and each pass overwrites baseUrl, so
            // the last one wins.
            while (sectionData.getBytePosition() < nextDescriptorStartPosition) {
              int urlLength = sectionData.readBits(8); // URL_length (8).
              baseUrl = sectionData.readBytesAsString(urlLength, Charsets.US_ASCII);
              int urlExtensionCount = sectionData.readBits(8); // URL_extension_count (8).
              for (int i = 0; i < urlExtensionCount; i++) {
                int urlExtensionLength = sectionData.readBits(8); // URL_extension_length (8).
                sectionData.skipBytes(urlExtensionLength); // URL_extension_byte (8 * urlExtensionLength).
              }
            }
          }
        } else if (applicationDescriptorTag == 21) { // Application name descriptor.
          // The whole descriptor body becomes the name, and a later name descriptor replaces an
          // earlier one.
          applicationName = sectionData.readBytesAsString(applicationDescriptorLength, Charsets.US_ASCII);
        }
        // Multiply by 8 because setPosition takes a bit offset while the end markers are byte
        // offsets.
        sectionData.setPosition(nextDescriptorStartPosition * 8);
      }
      // Realigns to the loop end even when the last descriptor's length ran past it.
      sectionData.setPosition(applicationDescriptorsEndPosition * 8);
      // Applications missing either field are dropped. Otherwise the URL is base plus name, so
      // base "a/" with name "b" gives "a/b". An empty name gives a copy of the base alone.
      if (baseUrl != null && applicationName != null) {
          dvbAppInfoTables.add(new AppInfoTable(
                  applicationControlCode,
                      applicationName.length() != 0 ?
                              (baseUrl + applicationName) : new String(baseUrl)));
      }
    }
    // Returns null rather than an empty Metadata when no application qualified.
    return dvbAppInfoTables.isEmpty() ? null : new Metadata(dvbAppInfoTables);
  }

}
