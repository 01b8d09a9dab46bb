/*
 * Holds one shared search result of file entries for a single device. The result is filled package
 * by package and read back by other threads. Every read and write of the result locks on the
 * singleton, so a reader sees the state either before or after a whole package. Time lookups
 * convert values through p2ptransdk.Time2HL into two-int arrays and order them with compare.
 */
package camera.sdk;

import java.util.ArrayList;
import java.util.List;

import renvirex.sdk.p2ptransdk;

public class FileList {

    static FileList m_fileList = new FileList();
    SearchResult m_searchResult = new SearchResult();

    public static FileList Instant() {
        return m_fileList;
    }

    public static class FileTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public int second;
        public int millisecond;

        /**
         * nFileTime must hold at least seven values, ordered year, month, day, hour, minute,
         * second, millisecond.
         */
        public FileTime(int[] nFileTime) {
            year = nFileTime[0];
            month = nFileTime[1];
            day = nFileTime[2];
            hour = nFileTime[3];
            minute = nFileTime[4];
            second = nFileTime[5];
            millisecond = nFileTime[6];
        }
    }

    public static class FileItem {
        public FileTime fileBeginTime;
        public FileTime fileEndTime;
        public int nFileSize;
        public int[] handle;
        public int nRelativeData;
    }

    public static class SearchResult {
        public String strDeviceID = null;
        public List<FileItem> fileItem = new ArrayList<FileItem>();
    }



    public int SetSearchResult(String strDeviceID, short nPackageIndex, short nItemCount, FileItem FileFrameInfo[]) {
        synchronized (this) {
            // the first package starts a new result
            if (0 >= nPackageIndex) {
                m_searchResult.fileItem.clear();
                m_searchResult.strDeviceID = strDeviceID;
            }

            // Copies the first nItemCount entries into new FileItem objects, sharing the FileTime
            // objects and handle arrays. FileFrameInfo must hold at least nItemCount entries.
            for (int i = 0; i < nItemCount; i++) {
                FileItem fileItem = new FileItem();

                fileItem.fileBeginTime = FileFrameInfo[i].fileBeginTime;
                fileItem.fileEndTime = FileFrameInfo[i].fileEndTime;
                fileItem.nFileSize = FileFrameInfo[i].nFileSize;
                fileItem.nRelativeData = FileFrameInfo[i].nRelativeData;
                fileItem.handle = FileFrameInfo[i].handle;

                m_searchResult.fileItem.add(fileItem);
            }
        }

        return 0;
    }

    public String GetSelectDevice() {
        synchronized (this) {
            if (m_searchResult.strDeviceID == null) {
                return null;
            }
            // Returns a new String, or null when no result has been set or after
            // ClearSearchResult.
            return new String(m_searchResult.strDeviceID);
        }
    }

    /**
     * Orders by element 1 first and compares element 0 only on a tie. For {5, 2} and {9, 1} it
     * returns 1, because 2 > 1.
     */
    public int compare(int[] t1, int[] t2) {
        int year1 = t1[1];
        int year2 = t2[1];

        if (year1 > year2)
            return 1;
        if (year1 == year2) {
            int time1 = t1[0];
            int time2 = t2[0];

            if (time1 > time2)
                return 1;
            if (time1 == time2)
                return 0;

            return -1;
        }

        return -1;
    }

    public FileItem FindFirstResult(int year, int month, int day, int hour, int minute, int second) {
        int src[] = new int[2];
        int dest[] = new int[2];
        // Returns the first entry in list order whose begin time compares strictly after the
        // query, or null if there is none. That entry is the earliest such one only if the list is
        // in time order.
        p2ptransdk.Time2HL(year, month, day, hour, minute, second, 0, src);

        synchronized (this) {
            for (int i = 0; i < m_searchResult.fileItem.size(); ++i) {
                FileItem fileItem = m_searchResult.fileItem.get(i);

                p2ptransdk.Time2HL(fileItem.fileBeginTime.year,
                        fileItem.fileBeginTime.month,
                        fileItem.fileBeginTime.day,
                        fileItem.fileBeginTime.hour,
                        fileItem.fileBeginTime.minute,
                        fileItem.fileBeginTime.second,
                        fileItem.fileBeginTime.millisecond,
                        dest);

                if (compare(dest, src) > 0) {
                    return fileItem;
                }
            }

        }

        return null;
    }

    public SearchResult GetSearchResult() {
        // Snapshot of new FileItem objects in a new list, built under the lock so later packages
        // do not change it. The FileTime objects and handle arrays are still shared with the
        // stored result.
        SearchResult searchResult = new SearchResult();
        synchronized (this) {
            searchResult.strDeviceID = m_searchResult.strDeviceID;

            for (int i = 0; i < m_searchResult.fileItem.size(); ++i) {
                FileItem fileItem = m_searchResult.fileItem.get(i);

                FileItem fileItemCopy = new FileItem();
                fileItemCopy.fileBeginTime = fileItem.fileBeginTime;
                fileItemCopy.fileEndTime = fileItem.fileEndTime;
                fileItemCopy.nFileSize = fileItem.nFileSize;
                fileItemCopy.handle = fileItem.handle;
                fileItemCopy.nRelativeData = fileItem.nRelativeData;

                searchResult.fileItem.add(fileItemCopy);
            }
        }

        return searchResult;
    }

    public int ClearSearchResult() {
        synchronized (this) {
            m_searchResult.fileItem.clear();
            m_searchResult.strDeviceID = null;
        }
        return 0;
    }
}
