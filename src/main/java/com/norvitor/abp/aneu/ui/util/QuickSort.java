/*
 * In-place Hoare-style quicksort of boxed sizes in ascending order, moving each file to the same
 * index as its size.
 */
package com.norvitor.abp.aneu.ui.util;

import com.norvitor.abp.aneu.bean.BigFile;

public class QuickSort {

    /**
     * 按大小从小到大排序 sizes[low..high], files 随之同步交换
     */
    public static void QuickSort(Integer[] sizes, BigFile[] files, int low, int high) {
        if (low >= high) {
            return;
        }
        // >>> 1 finds the midpoint without int overflow. Comparisons unbox every element, so a
        // null size throws NullPointerException.
        int pivot = sizes[(low + high) >>> 1];
        int i = low;
        int j = high;
        while (i <= j) {
            while (sizes[i] < pivot) {
                i++;
            }
            while (sizes[j] > pivot) {
                j--;
            }
            // Elements equal to the pivot are swapped too, which keeps both sides shrinking when
            // many sizes repeat.
            if (i <= j) {
                Integer size = sizes[i];
                sizes[i] = sizes[j];
                sizes[j] = size;
                BigFile file = files[i];
                files[i] = files[j];
                files[j] = file;
                i++;
                j--;
            }
        }
        // Trace for sizes [3,1,2], low 0, high 2: the pivot is 1, i stops at 0 and j at 1, and the
        // swap gives [1,3,2] with i=1 and j=0. The loop then ends, and the sort recurses on 0..0
        // and 1..2.
        QuickSort(sizes, files, low, j);
        QuickSort(sizes, files, i, high);
    }
}
