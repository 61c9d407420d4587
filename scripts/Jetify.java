/*
 * Pairs each path given on the command line with a sibling output named path plus ".jetified",
 * runs the whole set through one Jetifier processor built from the default config, then moves
 * every output that was written back over its input, so the inputs end up rewritten in place.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/**
 * Run by scripts/prebuild.sh: rewrites, in place, the AARs given that were built against the old
 * Android support library so that they use AndroidX, with the tool Android's own build uses
 * (Jetifier).
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Set<FileMapping> mappings = new HashSet<>();
        for (String path : args) {
            mappings.add(new FileMapping(new File(path), new File(path + ".jetified")));
        }
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(mappings, false, true);
        for (FileMapping mapping : mappings) {
            // An input with no output is left as it was; REPLACE_EXISTING is needed because the
            // input file still exists when its output is moved onto it.
            if (mapping.getTo().exists()) {
                Files.move(mapping.getTo().toPath(), mapping.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
