/*
 * Declares an empty class with no fields or methods.
 */
package app.board.listeners;

class Placeholder {
}
