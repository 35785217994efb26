#!/usr/bin/perl
# Stand-in for the TTS host's text analyser, which cannot be had here. Arguments KEY=VALUE:
# INPUTFILE LANG QUOTE INSPECT CONCORDANCES NUMBER_CONC CONC_ID ANALYSESTRING ANALYSEDOC
# OUTPUTPATH (0 = off). The book id is the INPUTFILE name up to its first dot; the text is the
# XML with each tag replaced by a space.
#   INSPECT=1: OUTPUTPATH/ID.oov_inspect (unknown words) and ID.all_inspect (all words), lines
#     word<TAB>count.
#   CONCORDANCES=hex(term) CONC_ID=n: OUTPUTPATH/ID_n.concord, one line per sentence holding the
#     term as a whole word, each hit as <TARGET>term</TARGET>, at most NUMBER_CONC lines.
#   ANALYSEDOC=1: OUTPUTPATH/ID.best_pos, one line per distinct word:
#     word parole suc prob lang pron (tab separated; a tag it cannot compute is -).
#   ANALYSESTRING=hex(text): prints a header row and one row per token, joined by <NEWLINE>:
#     NNN word pos morph type expans pron lang pause (tab separated).
use strict;
use warnings;
use File::Basename qw(basename);
use FindBin;
use lib $FindBin::Bin;
use TTSHost qw(tokenize is_word decode_hex is_known pronounce);

my %arg = map { /^([A-Z_]+)=(.*)$/s ? ($1, $2) : () } @ARGV;
my $lang = $arg{LANG} // 'swe';
sub on { my $v = $arg{$_[0]}; return defined $v && $v ne '0'; }

binmode STDOUT, ':encoding(UTF-8)';

if (on('ANALYSESTRING')) {
    my @rows = ("Index\tOrthography\tPartofspeech\tMorphinfo\tType\tExpansion\tPronunciation\tLanguage\tPause");
    my $i = 0;
    for my $t (tokenize(decode_hex($arg{ANALYSESTRING}))) {
        my $type = $t =~ /^\p{N}+$/ ? 'number' : is_word($t) ? 'word' : 'punct';
        my $pron = is_word($t) ? pronounce($t) : '-';
        my $pause = $t =~ /^[.!?,;:]$/ ? '1' : '0';
        push @rows, join("\t", sprintf('%03d', $i++), $t, '-', '-', $type, $t, $pron, $lang, $pause);
    }
    print join('<NEWLINE>', @rows);
    exit 0;
}

my $file = $arg{INPUTFILE} or die "INPUTFILE missing\n";
my $out = $arg{OUTPUTPATH} or die "OUTPUTPATH missing\n";
(my $id = basename($file)) =~ s/\..*$//s;
open my $in, '<:encoding(UTF-8)', $file or die "cannot read $file: $!\n";
my $text = do { local $/; <$in> };
close $in;
$text =~ s/<[^>]*>/ /g;
$text =~ s/\s+/ /g;
my @words = grep { is_word($_) } tokenize($text);
my %count;
$count{$_}++ for @words;

sub write_lines {
    my ($name, @lines) = @_;
    open my $fh, '>:encoding(UTF-8)', "$out/$name" or die "cannot write $out/$name: $!\n";
    print $fh "$_\n" for @lines;
    close $fh;
}

if (on('INSPECT')) {
    my @all = sort keys %count;
    write_lines("$id.oov_inspect", map { "$_\t$count{$_}" } grep { !is_known($_) } @all);
    write_lines("$id.all_inspect", map { "$_\t$count{$_}" } @all);
}

if (on('CONCORDANCES')) {
    my $term = decode_hex($arg{CONCORDANCES});
    my $max = ($arg{NUMBER_CONC} // 'all') eq 'all' ? -1 : $arg{NUMBER_CONC};
    my $hit = qr/(?<![\p{L}\p{N}])\Q$term\E(?![\p{L}\p{N}])/;
    my @lines;
    for my $sentence (split /(?<=[.!?])\s+/, $text) {
        $sentence =~ s/^\s+|\s+$//g;
        next unless $sentence =~ $hit;
        last if $max >= 0 && @lines >= $max;
        $sentence =~ s/($hit)/<TARGET>$1<\/TARGET>/g;
        push @lines, $sentence;
    }
    write_lines("${id}_$arg{CONC_ID}.concord", @lines);
}

if (on('ANALYSEDOC')) {
    write_lines("$id.best_pos", map {
        join("\t", $_, '-', '-', sprintf('%.6f', $count{$_} / @words), $lang, pronounce($_))
    } sort keys %count);
}
