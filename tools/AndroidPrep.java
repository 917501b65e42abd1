// Build step run by pom.xml (generate-sources): Maven puts no AAR on a class path, so this unpacks every AAR
// that dependency:list wrote, copies its classes.jar and libs/*.jar contents onto the class paths (test-only
// AARs onto the test class path), and runs Debian's aapt once over the app's res/ and every AAR's res/, writing
// R for the app and every library package with the same ids, plus the resource apk that Robolectric loads.
// Usage: java AndroidPrep.java <basedir> <targetdir> <aapt> <framework-res.apk>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        List<Path> mainAars = listAars(target.resolve("aars-main.txt"));
        List<Path> testAars = listAars(target.resolve("aars-test.txt"));
        // An AAR that both the main and test lists name stays only in the main list, so it goes
        // onto the main class path, is unpacked once, and the test flag below is false for it.
        testAars.removeAll(mainAars);
        List<String> resDirs = new ArrayList<>();
        // A LinkedHashSet keeps each package once, in the order first seen, so a package found in
        // two AARs appears once in the colon-joined --extra-packages.
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : concat(mainAars, testAars)) {
            boolean test = testAars.contains(aar);
            // The unpack directory takes the file name minus .aar, e.g. foo.aar goes to aars/foo.
            String name = aar.getFileName().toString().replace(".aar", "");
            Path dir = target.resolve("aars").resolve(name);
            unzip(aar, dir);
            Path classes = target.resolve(test ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> s = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path p : s) jars.add(p);
                }
            }
            // All jars of one kind are merged into one class directory, so a class in two jars
            // keeps the copy that is unpacked last.
            for (Path jar : jars) unzip(jar, classes);
            Path res = dir.resolve("res");
            // res/ counts only when it has at least one entry; the isDirectory check comes first,
            // so list() is never called on a missing path.
            boolean hasRes = Files.isDirectory(res) && res.toFile().list().length > 0;
            Path rtxt = dir.resolve("R.txt");
            boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if (hasRes) resDirs.add(res.toString());
            // A library with an R.txt but no resources still lists its package, so aapt also
            // writes an R class under that name; a manifest with no package attribute adds
            // nothing.
            if (hasRes || hasR) {
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null) packages.add(pkg);
            }
        }
        Path rOut = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(rOut);
        Files.createDirectories(target.resolve("android"));
        // The app's res/ is given first because aapt lets the first -S directory that defines a
        // resource take precedence, so app resources override library ones.
        List<String> cmd = new ArrayList<>(Arrays.asList(args[2], "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[3],
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        // With no library packages found, the --extra-packages value is an empty string.
        cmd.addAll(Arrays.asList("-J", rOut.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("android/resources.ap_").toString()));
        // inheritIO puts aapt's output in the build log, and a nonzero exit code fails the step
        // with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    /**
     * Main AARs come before test AARs, so main ones are unpacked first.
     */
    static List<Path> concat(List<Path> a, List<Path> b) {
        List<Path> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    static List<Path> listAars(Path list) throws IOException {
        List<Path> aars = new ArrayList<>();
        // Takes the first absolute path ending in .aar on each line, e.g. a line ending in
        // ":compile:/repo/x.aar" gives /repo/x.aar; the path must start with a slash and contain
        // no whitespace, and lines with no match are skipped.
        Pattern aar = Pattern.compile("(/\\S+\\.aar)");
        for (String line : Files.readAllLines(list)) {
            Matcher m = aar.matcher(line);
            if (m.find()) aars.add(Paths.get(m.group(1)));
        }
        return aars;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Finds the first package="..." in the raw text without parsing the XML; a missing file or
        // attribute gives null.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dir, such as names that contain ../,
                // are skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Signature (.SF) files under META-INF are not copied into the merged class
                // directory.
                if (e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                // The parent is created here because a zip may list a file with no entry for its
                // directory.
                Files.createDirectories(out.getParent());
                // Files.copy reads only up to the end of the current entry; REPLACE_EXISTING lets
                // a later jar, or a rerun, overwrite earlier files.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
