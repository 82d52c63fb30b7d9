import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Reads resources.arsc and AndroidManifest.xml from an android-all jar and writes them to a zip that
 * aapt2 2.19 accepts as -I. Every type chunk is rewritten into the classic dense form: a 32-bit offset
 * per entry (0xFFFFFFFF for none) and full entries. API 34/35 write sparse types (flag 0x01), 16-bit
 * offsets (flag 0x02) and compact entries (entry flag 0x0008), which aapt2 2.19 cannot read.
 * Ids, names and values stay the same; all other chunks are copied as they are.
 *
 * Usage: java build/ArscDense.java android-all.jar out.zip
 */
public class ArscDense {
    /**
     * Chunk type ids of the resource table format, and the type-chunk and entry flags this tool
     * reads or clears.
     */
    static final int TABLE = 0x0002, PACKAGE = 0x0200, TYPE = 0x0201, TYPE_SPEC = 0x0202;
    static final int SPARSE = 0x01, OFFSET16 = 0x02, NO_ENTRY = -1;
    static final int ENTRY_COMPLEX = 0x0001, ENTRY_COMPACT = 0x0008;

    public static void main(String[] args) throws Exception {
        byte[] arsc, manifest;
        try (ZipFile jar = new ZipFile(args[0])) {
            arsc = jar.getInputStream(jar.getEntry("resources.arsc")).readAllBytes();
            manifest = jar.getInputStream(jar.getEntry("AndroidManifest.xml")).readAllBytes();
        }
        byte[] dense = table(ByteBuffer.wrap(arsc).order(ByteOrder.LITTLE_ENDIAN));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(args[1]))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(manifest);
            ZipEntry table = new ZipEntry("resources.arsc"); // stored: aapt2 maps it as it is
            CRC32 crc = new CRC32();
            crc.update(dense);
            // A STORED entry needs its size and CRC set before putNextEntry; without them
            // ZipOutputStream throws.
            table.setMethod(ZipEntry.STORED);
            table.setSize(dense.length);
            table.setCrc(crc.getValue());
            zip.putNextEntry(table);
            zip.write(dense);
        }
    }

    /**
     * Reads an unsigned 16-bit field, so values of 0x8000 and above do not turn negative.
     */
    static int u16(ByteBuffer b, int at) {
        return b.getShort(at) & 0xFFFF;
    }

    /** The chunk that starts at {@code at}, as its own buffer. */
    static ByteBuffer chunk(ByteBuffer b, int at) {
        // The end comes from the chunk's own size field at offset 4. slice() resets the byte order
        // to big-endian, so little-endian is set again.
        return b.duplicate().position(at).limit(at + b.getInt(at + 4)).slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] bytes(ByteBuffer b, int from, int len) {
        byte[] out = new byte[len];
        b.get(from, out);
        return out;
    }

    /** Copies the chunk header, puts the rewritten children after it and fixes the chunk size. */
    static byte[] withBody(ByteBuffer c, byte[] body) {
        int headerSize = u16(c, 2);
        ByteBuffer out = ByteBuffer.allocate(headerSize + body.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put(bytes(c, 0, headerSize)).put(body);
        // The size at offset 4 covers the header plus the new body, because a rewritten body can
        // differ in length from the old one.
        out.putInt(4, out.capacity());
        return out.array();
    }

    static byte[] table(ByteBuffer t) {
        // Stops early on anything that is not a resource table, rather than walking it as chunks.
        if (u16(t, 0) != TABLE) throw new IllegalArgumentException("not a resource table");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Children start at the end of the header and stop at the table's own size. Each step
        // moves forward by the child's size field.
        for (int at = u16(t, 2); at < t.getInt(4); at += t.getInt(at + 4)) {
            ByteBuffer c = chunk(t, at);
            body.writeBytes(u16(c, 0) == PACKAGE ? pack(c) : bytes(c, 0, c.limit()));
        }
        return withBody(t, body.toByteArray());
    }

    /** A package: its string pools sit inside the header region, then type specs and types follow. */
    static byte[] pack(ByteBuffer p) {
        int[] specCount = new int[256];
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int at = u16(p, 2); at < p.limit(); at += p.getInt(at + 4)) {
            ByteBuffer c = chunk(p, at);
            int type = u16(c, 0);
            // Type specs come before their types, so this records each type id's full entry count
            // before any sparse type of that id is reached.
            if (type == TYPE_SPEC) specCount[c.get(8) & 0xFF] = c.getInt(12);
            body.writeBytes(type == TYPE ? type(c, specCount) : bytes(c, 0, c.limit()));
        }
        return withBody(p, body.toByteArray());
    }

    /** ResTable_type: header (id, flags, entryCount, entriesStart, config), offsets, entries. */
    static byte[] type(ByteBuffer c, int[] specCount) {
        int headerSize = u16(c, 2), flags = c.get(9) & 0xFF, count = c.getInt(12), start = c.getInt(16);
        // A sparse type's entryCount counts only the entries present. The dense form needs one
        // slot for every id in the spec.
        int n = (flags & SPARSE) != 0 ? specCount[c.get(8) & 0xFF] : count;
        int[] offsets = new int[n];
        java.util.Arrays.fill(offsets, NO_ENTRY);
        for (int i = 0; i < count; i++) {
            if ((flags & SPARSE) != 0) {
                // A sparse element is a 16-bit entry index followed by a 16-bit offset in units of
                // 4 bytes. Index 5 with offset 3 gives offsets[5] = 12.
                offsets[u16(c, headerSize + 4 * i)] = u16(c, headerSize + 4 * i + 2) * 4;
            } else if ((flags & OFFSET16) != 0) {
                int v = u16(c, headerSize + 2 * i);
                // 0xFFFF marks a missing entry. Any other value is in 4-byte units, so 7 becomes
                // byte offset 28.
                offsets[i] = v == 0xFFFF ? NO_ENTRY : v * 4;
            } else {
                offsets[i] = c.getInt(headerSize + 4 * i);
            }
        }
        ByteArrayOutputStream entries = new ByteArrayOutputStream();
        int[] dense = new int[n];
        for (int i = 0; i < n; i++) {
            // New offsets count from the start of the rewritten entry data and follow id order,
            // not the source order.
            dense[i] = offsets[i] == NO_ENTRY ? NO_ENTRY : entries.size();
            if (offsets[i] == NO_ENTRY) continue;
            int e = start + offsets[i], entryFlags = u16(c, e + 2);
            if ((entryFlags & ENTRY_COMPACT) != 0) {
                // compact: key index (16 bits), flags (value type in the high byte), data
                ByteBuffer full = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
                // A compact entry becomes a full one: an 8-byte entry with the key read from the
                // first 16 bits and the compact bit removed from its low flags byte. Then comes an
                // 8-byte value holding size 8, a zero byte, the type taken from the high flags
                // byte, and the data.
                full.putShort((short) 8).putShort((short) (entryFlags & 0xFF & ~ENTRY_COMPACT)).putInt(u16(c, e));
                full.putShort((short) 8).put((byte) 0).put((byte) (entryFlags >>> 8)).putInt(c.getInt(e + 4));
                entries.writeBytes(full.array());
            } else {
                int size = u16(c, e);
                // A complex entry holds a count at e + 12 and 12 bytes per map item after its
                // header. A simple entry is followed by one 8-byte value.
                entries.writeBytes(bytes(c, e, size + ((entryFlags & ENTRY_COMPLEX) != 0 ? c.getInt(e + 12) * 12 : 8)));
            }
        }
        ByteBuffer out = ByteBuffer.allocate(headerSize + 4 * n + entries.size()).order(ByteOrder.LITTLE_ENDIAN);
        out.put(bytes(c, 0, headerSize));
        // Sets the new size, clears the whole flags byte, and writes the dense count and entry
        // start. A header of 84 bytes with 10 ids starts the entries at 124.
        out.putInt(4, out.capacity()).put(9, (byte) 0).putInt(12, n).putInt(16, headerSize + 4 * n);
        for (int d : dense) out.putInt(d);
        out.put(entries.toByteArray());
        return out.array();
    }
}
