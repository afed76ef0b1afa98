// Stand-in for Compose runtime's Composer interface (obfuscated h0.i_2; Compose is not served here).
package h0

interface i_2
