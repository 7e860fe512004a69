/*
 * Supplies fixed fallback values for each field a comment item extractor can report: empty strings
 * for text, names, URLs and the textual date, -1 for like count, reply count and position, null
 * for the reply page and date, the library's empty description, an empty thumbnail list and false
 * for all five flags. Every method ignores its extractor argument, so the result never depends on
 * the input and a null extractor is accepted. Callers must null-check getReplyPage and getDate.
 */
package app.comments.defaults;

import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.comments.CommentsInfoItemExtractor;
import org.schabi.newpipe.extractor.localization.DateWrapper;
import org.schabi.newpipe.extractor.stream.Description;

public abstract class CommentInfoDefaults {

    public static String getText(final CommentsInfoItemExtractor extractor) {
        return "";
    }

    public static Description getDescription(final CommentsInfoItemExtractor extractor) {
        return Description.EMPTY_DESCRIPTION;
    }

    /**
     * Returns -1 rather than 0 so a caller can tell an unknown like count from a comment with no
     * likes; getReplyCount and getPosition use the same -1 rule.
     */
    public static int getLikeCount(final CommentsInfoItemExtractor extractor) {
        return -1;
    }

    /**
     * Null stands for "no further reply page", so code that loads replies must check for it first.
     */
    public static Page getReplyPage(final CommentsInfoItemExtractor extractor) {
        return null;
    }

    public static int getReplyCount(final CommentsInfoItemExtractor extractor) {
        return -1;
    }

    public static int getPosition(final CommentsInfoItemExtractor extractor) {
        return -1;
    }

    public static String getAuthorName(final CommentsInfoItemExtractor extractor) {
        return "";
    }

    public static String getAuthorUrl(final CommentsInfoItemExtractor extractor) {
        return "";
    }

    public static DateWrapper getDate(final CommentsInfoItemExtractor extractor) {
        return null;
    }

    /**
     * Returns the shared immutable empty list, so a caller that tries to add to the result gets an
     * UnsupportedOperationException.
     */
    public static List getThumbnails(final CommentsInfoItemExtractor extractor) {
        return Collections.EMPTY_LIST;
    }

    public static String getTextualDate(final CommentsInfoItemExtractor extractor) {
        return "";
    }

    public static String getUploaderName(final CommentsInfoItemExtractor extractor) {
        return "";
    }

    public static boolean isPinned(final CommentsInfoItemExtractor extractor) {
        return false;
    }

    public static boolean isUploaderVerified(final CommentsInfoItemExtractor extractor) {
        return false;
    }

    public static boolean isHeartedByUploader(final CommentsInfoItemExtractor extractor) {
        return false;
    }

    public static boolean isChannelOwner(final CommentsInfoItemExtractor extractor) {
        return false;
    }

    public static boolean isCreatorReply(final CommentsInfoItemExtractor extractor) {
        return false;
    }
}
