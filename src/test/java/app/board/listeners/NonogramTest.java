/*
 * Checks the puzzle rules through Nonogram's static helpers and a generated puzzle: the clue runs
 * read from a boolean grid, the solved check against each row's clues, the star grade from a time
 * and a row count, and how saveResult keeps a best time and a star total in the default
 * SharedPreferences. Each test feeds fixed inputs and follows the results step by step.
 */
package app.board.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the boards: clue runs, the solved check, stars and how results are kept. */
@RunWith(RobolectricTestRunner.class)
public class NonogramTest {

	@Test
	public void cluesAreTheRunsOfEachLineAndSolvedMeansEveryLineMatchesItsClues() {
		// o is an empty cell and X a filled one, so the grid literal below reads like the picture.
		boolean o = false, X = true;
		boolean[][] grid = { { X, X, o, X }, { o, o, o, o }, { o, X, X, X }, { X, o, o, o } };
		// Row 0 is X X o X: a run of 2, a gap, then a run of 1. The third argument true reads a
		// row and false reads a column.
		assertArrayEquals(new int[] { 2, 1 }, Nonogram.runs(grid, 0, true));
		// An all-empty row is expected to give an empty array, not a single 0.
		assertArrayEquals(new int[0], Nonogram.runs(grid, 1, true));
		assertArrayEquals(new int[] { 3 }, Nonogram.runs(grid, 2, true));
		// Column 0 reads X, o, o, X from top to bottom, which gives two runs of 1.
		assertArrayEquals(new int[] { 1, 1 }, Nonogram.runs(grid, 0, false));

		int level = 1;
		int empty = -1;
		Nonogram puzzle = null;
		// Builds 5x5 puzzles for levels 1, 2, 3 and on until one has a row whose clue is empty,
		// and keeps the index of that row.
		while (empty < 0) {
			puzzle = new Nonogram(5, level++);
			for (int row = 0; row < 5; row++)
				if (puzzle.rowClues[row].length == 0)
					empty = row;
		}
		assertFalse(puzzle.isSolved());
		for (int row = 0; row < 5; row++)
			puzzle.cells[row] = puzzle.solution[row].clone();
		assertTrue(puzzle.isSolved());
		// Filling any cell in a row whose clue is empty gives that row a run it must not have.
		puzzle.cells[empty][0] = true;
		assertFalse(puzzle.isSolved());
	}

	@Test
	public void starsAreThreeWithinSixSecondsARowTwoWithinTwiceThatElseOne() {
		// With 10 rows the three-star limit is 10 × 6000 = 60000 ms, inclusive. One millisecond
		// more gives two stars, and two stars last up to 120000 ms.
		assertEquals(3, Nonogram.stars(60000, 10));
		assertEquals(2, Nonogram.stars(60001, 10));
		assertEquals(2, Nonogram.stars(120000, 10));
		assertEquals(1, Nonogram.stars(120001, 10));
	}

	@Test
	public void theBestTimeIsKeptIfLowerAndStarsOnlyRiseWithTheTotalMovedByTheRise() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// commit() writes at once, so the seeded total of 4 is already stored when saveResult
		// first reads it.
		prefs.edit().putInt("spec_10x10_total_stars", 4).commit();
		long[] times = { 130000, 140000, 50000, 100000 };
		int[] stars = { 1, 1, 3, 2 };
		long[] best = { 130000, 130000, 50000, 50000 };
		int[] kept = { 1, 1, 3, 3 };
		int[] total = { 5, 5, 7, 7 };
		// Trace: 130000 ms earns 1 star, the total goes 4 → 5. 140000 ms is slower, so the best
		// time and stars stay. 50000 ms earns 3 stars, a rise of 2, so the total goes to 7. 100000
		// ms returns 2 stars but keeps both the best time and the total.
		for (int i = 0; i < times.length; i++) {
			assertEquals(stars[i], Nonogram.saveResult(context, "_10x10_", 3, 10, times[i]));
			assertEquals(best[i], prefs.getLong("best_10x10_3", 0));
			assertEquals(kept[i], prefs.getInt("spec_3_10x10_star_change", 0));
			assertEquals(total[i], prefs.getInt("spec_10x10_total_stars", 0));
		}
	}
}
