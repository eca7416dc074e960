/*
 * Adapts a FileMatcher to the FileScanner.FileFilter interface, so each file is accepted by
 * calling the matcher with one fixed subject and options.
 */
package o;

import java.io.File;

class FileMatcherFilter<DataType> implements FileScanner.FileFilter{

    private final FileMatcher<DataType> matcher;
    private final DataType subject;
    private final Options options;

    FileMatcherFilter(FileMatcher<DataType> matcher, DataType subject, Options options) {
        this.matcher = matcher;
        this.subject = subject;
        this.options = options;
    }

    @Override
    public boolean accept(File file) {
        // The subject and options are fixed at construction, so every file is judged against the
        // same values.
        return matcher.matches(subject, file, options);
    }
}
