package net.zalnetix.stub;

/**
 * Stand-in for a second billing SDK adapter; it behaves as StubPayA and logs under its own name.
 */
public class StubPayB extends StubPayA
{
}
