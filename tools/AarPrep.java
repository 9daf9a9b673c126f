/*
 * Turns the dependency path lists into unpacked AAR folders and extracted class files. main walks
 * every AAR in test.path and calls explode only for those not yet unpacked; explode sends values
 * XML through patchValues and jars through jetifyJar, which rebuilds each changed class with
 * jetifyClass and map. main then copies the classes out of the unpacked jars with extractClasses
 * and records the package and res folder of main AARs that have resources. The unpacked folders
 * are reused across runs, while libs.txt and the copied classes are written again on every run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Unpacks the AARs listed by maven-dependency-plugin (target/aar/main.path = compile+runtime scope,
 * target/aar/test.path = all scopes) so that a plain Maven build can use them:
 *  - each AAR is unpacked once into target/aar/NAME; values XML that aapt v1 rejects is patched,
 *    and support-library class references are rewritten to AndroidX ("jetified")
 *  - classes.jar and libs/*.jar go into target/classes (test-only AARs: target/test-classes)
 *  - target/aar/libs.txt gets one line per main AAR: its package and res dir (for aapt)
 * Run (JDK 11+ single-file launch): java tools/AarPrep.java target
 */
public class AarPrep {
    public static void main(String[] args) throws IOException {
        Path t = Paths.get(args[0]).toAbsolutePath();
        // Both files must already exist, or readString throws; main.contains below compares whole
        // path strings, so an AAR counts as main only if its path is spelled exactly the same in
        // both lists.
        List<String> main = list(t.resolve("aar/main.path")), all = list(t.resolve("aar/test.path"));
        StringBuilder libs = new StringBuilder();
        for (String aar : all) {
            // Example: /repo/x/foo-1.2.aar gives name foo-1.2 and folder target/aar/foo-1.2, so
            // two AARs with the same file name share one folder.
            String name = Paths.get(aar).getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = t.resolve("aar").resolve(name);
            // An existing folder is reused as it is, so a change to patchValues or MAP only
            // reaches an AAR after its folder is deleted.
            if (!Files.isDirectory(dir)) explode(Paths.get(aar), dir);
            boolean isMain = main.contains(aar);
            Path dest = t.resolve(isMain ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
            // Jars are copied in the order found, so a class present in two of them ends up as the
            // copy written last.
            for (Path jar : jars) extractClasses(jar, dest);
            Path rtxt = dir.resolve("R.txt");
            // An empty R.txt counts as no resources, and test-only AARs never reach libs.txt.
            if (isMain && Files.exists(rtxt) && Files.size(rtxt) > 0) {   // the library has resources
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                Path res = dir.resolve("res");
                // A res folder that exists but is empty gives an empty second column, so the line
                // still names the package but no folder.
                boolean hasRes = Files.isDirectory(res) && res.toFile().list().length > 0;
                // A manifest with no package attribute adds no line at all.
                if (m.find()) libs.append(m.group(1)).append('\t').append(hasRes ? res.toString() : "").append('\n');
            }
        }
        // Written even when empty, replacing the file of the previous run.
        Files.writeString(t.resolve("aar/libs.txt"), libs);
    }

    static List<String> list(Path f) throws IOException {
        List<String> r = new ArrayList<>();
        // Splits on the platform path separator; trim drops the trailing newline and empty pieces
        // are skipped, so an empty file gives an empty list.
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isEmpty()) r.add(s);
        return r;
    }

    static void explode(Path aar, Path dir) throws IOException {
        // Unpacks into a sibling NAME.tmp and renames it only at the end, so an interrupted run
        // leaves no NAME folder and the next run unpacks again; deleteTree first clears a leftover
        // .tmp.
        Path tmp = dir.resolveSibling(dir.getFileName() + ".tmp");
        deleteTree(tmp);
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Directory entries are skipped because createDirectories below makes the parents
                // each file needs, so empty folders are not reproduced.
                if (e.isDirectory()) continue;
                Path out = tmp.resolve(e.getName()).normalize();
                // Entries whose normalized path lands outside the temp folder, such as names with
                // ../, are skipped instead of written.
                if (!out.startsWith(tmp)) continue;
                Files.createDirectories(out.getParent());
                byte[] data = zin.readAllBytes();
                String n = e.getName();
                // Only XML directly inside a res/values* folder is patched, e.g.
                // res/values-v21/values.xml; other resources are copied unchanged.
                if (n.matches("res/values[^/]*/[^/]+\\.xml")) data = patchValues(data);
                else if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) data = jetifyJar(data, dir.getFileName().toString());
                Files.write(out, data);
            }
        }
        // Files.move throws if dir already exists; main calls explode only when it doesn't.
        Files.move(tmp, dir);
    }

    /** Values that AGP's aapt2 accepts but aapt v1 rejects. */
    static byte[] patchValues(byte[] b) {
        String s = new String(b, StandardCharsets.UTF_8);
        // Example: <id name="foo" type="x"/> becomes <item type="id" name="foo"/>, so attributes
        // after name are dropped, and an <id> whose first attribute isn't name is left alone;
        // format is removed only where it directly precedes an android: name.
        String r = s.replaceAll("<id name=\"([^\"]*)\"[^>]*/>", "<item type=\"id\" name=\"$1\"/>")    // <id> tag
                    .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:"); // format on android: attr refs
        // Hands back the original array when neither pattern matched.
        return r.equals(s) ? b : r.getBytes(StandardCharsets.UTF_8);
    }

    static void extractClasses(Path jar, Path dest) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Every jar has its own META-INF, and all of them would land in the one output
                // folder, so those entries are left out.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.write(out, zin.readAllBytes());
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order puts children before their parents, so each folder is already empty when
        // deleted; failed deletes are ignored.
        try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
    }

    // ---- minimal jetifier: support-library names -> AndroidX names in class constant pools ----
    // Needed because SmartRefreshLayout 2.x on Maven Central is still compiled against android.support.*.
    // Prefixes of internal names; first match wins.
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CollapsingToolbarLayout", "com/google/android/material/appbar/CollapsingToolbarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"},
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/widget/ListViewCompat", "androidx/core/widget/ListViewCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
        {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
        {"android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager"},
        {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
    };

    /**
     * Scans left to right: at each position the first MAP prefix found there is replaced and the
     * scan resumes after it, otherwise one character is copied. Example:
     * Landroid/support/v4/view/ViewPager$OnPageChangeListener; becomes
     * Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;. Because matching is by prefix,
     * the NestedScrolling entry also renames NestedScrollingChild and NestedScrollingParent, and
     * support names with no entry stay as they are.
     */
    static String map(String s) {
        // Most constants take this early return.
        if (!s.contains("android/support/")) return s;
        StringBuilder out = new StringBuilder();
        int i = 0;
        outer:
        while (i < s.length()) {
            for (String[] m : MAP) if (s.startsWith(m[0], i)) { out.append(m[1]); i += m[0].length(); continue outer; }
            out.append(s.charAt(i++));
        }
        return out.toString();
    }

    static byte[] jetifyJar(byte[] jar, String lib) throws IOException {
        // The rebuilt jar is kept only if some class changed; otherwise the input array comes back
        // untouched.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(jar.length);
        boolean changed = false;
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar));
             ZipOutputStream zout = new ZipOutputStream(bos)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    byte[] r = jetifyClass(data);
                    if (r != null) { data = r; changed = true; }
                }
                // A new ZipEntry carries only the name, so timestamps and other entry metadata are
                // not copied, and entries are compressed again.
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
        if (!changed) return jar;
        System.out.println("jetified " + lib);
        return bos.toByteArray();
    }

    /** Rewrites the Utf8 constants of a class file; null if nothing changed. */
    static byte[] jetifyClass(byte[] b) throws IOException {
        // Copies the header and constant pool entry by entry and rewrites only the Utf8 strings;
        // the rest of a class refers to constants by index, and a rewritten string keeps its index
        // even when its length changes, so what follows the pool can be copied as is.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bos);
        out.writeInt(in.readInt());   // magic
        out.writeInt(in.readInt());   // minor + major version
        // n is constant_pool_count; valid indexes run from 1 to n-1.
        int n = in.readUnsignedShort();
        out.writeShort(n);
        boolean changed = false;
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 is a Utf8 constant, which holds the class names, descriptors and
                // signatures that map rewrites; readUTF and writeUTF match the class file's
                // two-byte length and modified UTF-8.
                case 1: { String s = in.readUTF(), r = map(s); changed |= !s.equals(r); out.writeUTF(r); break; }
                // One two-byte index: Class, String, MethodType, Module, Package.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // MethodHandle: a one-byte kind and a two-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // Four bytes: Integer, Float, or two indexes for Fieldref, Methodref,
                // InterfaceMethodref, NameAndType, Dynamic and InvokeDynamic.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and Double take two pool slots, so the next index is skipped.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // The entry's size is unknown here, so the rest of the pool can't be read.
                default: throw new IOException("bad constant pool tag " + tag);
            }
        }
        // Null lets jetifyJar keep the original bytes and leave changed false.
        if (!changed) return null;
        in.transferTo(out);
        return bos.toByteArray();
    }
}
