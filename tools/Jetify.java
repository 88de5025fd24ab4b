// Build tool (run by tools/android-res.sh with `java tools/Jetify.java DIR`): what the Android
// build's Jetifier does for a support-library AAR in an androidx app. It renames, in every .class
// file under DIR, the support-library classes the code names to their androidx classes, by
// rewriting the class-file constant pool (names, descriptors and signatures live there only).
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Jetify {

    /** Support-library name prefix -> androidx name prefix (the classes vlayout and Bugly use). */
    private static final String[][] MAP = {
            {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat"},
            {"android/support/v4/content/FileProvider", "androidx/core/content/FileProvider"},
    };

    /**
     * Walks DIR recursively and collects every path ending in .class into a list, closing the walk
     * stream before any file is overwritten. Each file is then replaced by its rewritten bytes. A
     * missing argument fails on args[0]. Running the tool twice changes nothing more, because no
     * androidx target name contains any support prefix.
     */
    public static void main(String[] args) throws IOException {
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            Files.write(file, rewrite(Files.readAllBytes(file)));
        }
    }

    /**
     * Copies the header, then walks the constant pool entry by entry. Only Utf8 entries are
     * renamed; every other entry is copied byte for byte by the length its tag implies. A renamed
     * entry can grow, since the v7 widget prefix gains three bytes, yet the class stays valid
     * because fields, methods and attributes after the pool point into it by index, never by byte
     * offset.
     */
    private static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());      // magic
        out.writeInt(in.readInt());      // minor and major version
        // constant_pool_count is one more than the number of entries, and slot 0 is never stored,
        // which is why the loop starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:                  // Utf8
                    // readUTF and writeUTF use the same two-byte length plus modified UTF-8 layout
                    // as a class-file Utf8 entry, so an entry round-trips unchanged unless rename
                    // alters it.
                    out.writeUTF(rename(in.readUTF()));
                    break;
                case 5:                  // Long and Double take two entries
                case 6:
                    copy(in, out, 8);
                    // A Long or Double fills two pool slots. Skipping the second keeps the count
                    // aligned; without it the loop would try to read one entry past the pool's
                    // end.
                    i++;
                    break;
                // Integer, Float, the three member references, NameAndType, Dynamic and
                // InvokeDynamic each carry four bytes after the tag. MethodHandle carries a kind
                // byte plus a two-byte index.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    copy(in, out, 4);
                    break;
                case 15:
                    copy(in, out, 3);
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    copy(in, out, 2);
                    break;
                default:
                    // The exception ends main, and files rewritten before this one stay rewritten.
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        in.transferTo(out);              // the rest refers to the pool by index only
        out.flush();
        return buffer.toByteArray();
    }

    /**
     * Applies each pair in order with String.replace, which changes every occurrence anywhere in
     * the string. A descriptor such as (Landroid/support/v7/widget/RecyclerView;)V therefore
     * becomes (Landroidx/recyclerview/widget/RecyclerView;)V. A prefix entry also catches longer
     * names, so android/support/v4/app/FragmentActivity turns into
     * androidx/fragment/app/FragmentActivity. Dotted names never match, because the map holds
     * slash forms only.
     */
    private static String rename(String value) {
        for (String[] pair : MAP) {
            value = value.replace(pair[0], pair[1]);
        }
        return value;
    }

    /**
     * readFully throws EOFException when a truncated file ends inside an entry.
     */
    private static void copy(DataInputStream in, DataOutputStream out, int length) throws IOException {
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        out.write(bytes);
    }
}
