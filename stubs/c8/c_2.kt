// Stand-in for Compose runtime's RecomposerInfoImpl (obfuscated c8.c_2): a running recomposer's entry.
package c8

class c_2
