/*
 * Reads a TrueType file without changing it. It finds the 'name' table in the table directory,
 * then scans that table's records for the first full-name record on platform 0, 1 or 3 and stores
 * its decoded text in fontName. parse must run before getFontName. Every failure raises an
 * IOException, and a file that ends too soon raises an EOFException.
 */
package com.welbetor.fontselector;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads a font's full name (name ID 4) from the 'name' table of a TrueType file.
 */
public class TTFParser {
    /**
     * Null until a parse succeeds. A parse that throws leaves the earlier value in place.
     */
    private String fontName;

    public void parse(String path) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            int version = file.readInt();
            if (version != 0x00010000 && version != 0x74727565) {
                throw new IOException(path + " is not a TrueType font");
            }
            int numTables = file.readUnsignedShort();
            // Skips the three 2-byte search fields, so table records start at byte 12.
            file.skipBytes(6);
            long nameOffset = -1;
            for (int i = 0; i < numTables; i++) {
                byte[] tag = new byte[4];
                file.readFully(tag);
                // Each table record is 16 bytes: tag, checksum (skipped here), offset, and length
                // (skipped below).
                file.skipBytes(4);
                long offset = file.readInt() & 0xFFFFFFFFL;
                file.skipBytes(4);
                if ("name".equals(new String(tag, StandardCharsets.ISO_8859_1))) {
                    nameOffset = offset;
                    break;
                }
            }
            if (nameOffset < 0) {
                throw new IOException(path + " has no name table");
            }
            // Skips the 2-byte format field. The record count and the storage offset follow, and
            // that offset counts from the table start.
            file.seek(nameOffset + 2);
            int count = file.readUnsignedShort();
            long storage = nameOffset + file.readUnsignedShort();
            for (int i = 0; i < count; i++) {
                // Records are 12 bytes long and follow a 6-byte header, so record 2 starts at
                // nameOffset + 30.
                file.seek(nameOffset + 6 + i * 12L);
                int platformID = file.readUnsignedShort();
                file.skipBytes(4);
                int nameID = file.readUnsignedShort();
                int length = file.readUnsignedShort();
                int offset = file.readUnsignedShort();
                // The first record with name ID 4 on platform 0, 1 or 3 wins, whatever its
                // language.
                if (nameID != 4 || platformID > 3 || platformID == 2) {
                    continue;
                }
                byte[] bytes = new byte[length];
                file.seek(storage + offset);
                file.readFully(bytes);
                // Macintosh records hold one byte a character; Unicode and Windows ones UTF-16BE.
                fontName = new String(bytes, platformID == 1 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_16BE);
                return;
            }
            throw new IOException(path + " has no full font name");
        }
    }

    public String getFontName() {
        return fontName;
    }
}
