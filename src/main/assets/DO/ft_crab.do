# a crab on the sea floor: it stays where it was put
textures=/Particles/ft_krab_01.png,/Particles/ft_krab_02.png,/Particles/ft_krab_03.png,/Particles/ft_krab_04.png,/Particles/ft_krab_05.png
frame_ms=150
count=1
life_ms=0
size=1.5
