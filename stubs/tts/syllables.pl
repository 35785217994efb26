#!/usr/bin/perl
# Stand-in for the TTS host's syllable separator, which cannot be had here.
#   syllables.pl hex(pronunciation)
# Prints the pronunciation with a '.' before each syllable after the first: between two vowels,
# the last consonant of the run starts the next syllable (with the stress marks before it).
use strict;
use warnings;
use FindBin;
use lib $FindBin::Bin;
use TTSHost qw(decode_hex phoneme_inventory split_phonemes);

binmode STDOUT, ':encoding(UTF-8)';
my $pron = decode_hex($ARGV[0] // '');
my ($symbols, $rest) = split_phonemes($pron);
if (!$symbols) {
    print "transcription '$pron': no phoneme code matches at '$rest'";
    exit 0;
}
my $inv = phoneme_inventory();
my @s = @$symbols;
sub is_vowel { return ($inv->{$_[0]} // -1) == 2; }
sub is_mark { return $_[0] eq "'" || $_[0] eq ','; }
my @vowels = grep { is_vowel($s[$_]) } 0 .. $#s;
my %dot_before;
for my $k (1 .. $#vowels) {
    my ($prev, $next) = @vowels[$k - 1, $k];
    my ($start) = grep { !is_mark($s[$_]) && $inv->{$s[$_]} != 9 } reverse $prev + 1 .. $next - 1;
    $start //= $next;
    $start-- while $start - 1 > $prev && is_mark($s[$start - 1]);
    $dot_before{$start} = 1;
}
print join '', map { ($dot_before{$_} ? '.' : '') . $s[$_] } 0 .. $#s;
